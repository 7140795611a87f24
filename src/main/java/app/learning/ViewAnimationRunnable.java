/*
 * Runs one of two deferred tasks by action code. Code 0 advances the learning activity's stage.
 * Any other code passes the target View to u_2 and x_2 with 1.0F and 75L and hands k a
 * DelayedViewRunnable with code 1.
 */
package app.learning;

import android.view.View;

import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;

import m0.u_2;
import m0.x_2;

public final class ViewAnimationRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ViewAnimationRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0: {
                LearningToPlayActivity activity = (LearningToPlayActivity) this.target;
                LearningToPlayActivity.advanceStage(activity);
                return;
            }
            default: {
                View view = (View) this.target;
                x_2 animator = u_2.b(view);
                animator.c(1.0F);
                animator.d(1.0F);
                animator.e(75L);
                // DelayedViewRunnable code 1 posts a ViewPulseRunnable 150 ms later. It is the
                // last link after BoostAnimationRunnable code 1 hands over to this class.
                animator.k(new DelayedViewRunnable(view, 1));
                return;
            }
        }
    }
}
