/*
 * Runs one of two deferred tasks, picked by an action code fixed at construction. Code 0 treats
 * the target as a LearningToPlayActivity and advances its stage. Any other code treats the target
 * as a BoostViewT1 and passes it to u_2 and x_2 with 1.0F and 75L.
 */
package app.learning;

import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;
import com.talnero.talnero.view.round_button.BoostViewT1;

import m0.u_2;
import m0.x_2;

public final class ActivityStepRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ActivityStepRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The target has to match the code. Any code other than 0 casts to BoostViewT1, so pairing
        // such a code with an activity throws ClassCastException.
        switch (this.action) {
            case 0: {
                LearningToPlayActivity activity = (LearningToPlayActivity) this.target;
                LearningToPlayActivity.advanceStage(activity);
                return;
            }
            default: {
                BoostViewT1 boostView = (BoostViewT1) this.target;
                x_2 animator = u_2.b(boostView);
                animator.c(1.0F);
                animator.d(1.0F);
                animator.e(75L);
                return;
            }
        }
    }
}
