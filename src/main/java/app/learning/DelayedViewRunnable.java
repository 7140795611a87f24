/*
 * Runs one of two deferred tasks by action code. Code 0 advances the learning activity's stage.
 * Any other code posts a ViewPulseRunnable for the target view to the main looper, 150 ms later.
 */
package app.learning;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;

import app.main.ViewPulseRunnable;

public final class DelayedViewRunnable implements Runnable {
    public final int action;
    public final Object target;

    public DelayedViewRunnable(Object target, int action) {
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
                // A Handler on the main looper runs the pulse on the UI thread whatever thread
                // calls this, 150 ms after the call.
                new Handler(Looper.getMainLooper()).postDelayed(new ViewPulseRunnable(view), 150L);
                return;
            }
        }
    }
}
