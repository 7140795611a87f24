/*
 * Runs one of three deferred tasks by action code. Code 0 advances the learning activity's stage.
 * Code 1 passes a View to u_2 and x_2 with 1.2F and 75L and hands k a ViewAnimationRunnable with
 * code 1. Any other code does the same with a BoostViewT1 and 1.0F and hands k a TaskRunnable with
 * code 2.
 */
package app.learning;

import android.view.View;

import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;
import com.talnero.talnero.view.round_button.BoostViewT1;

import app.market.TaskRunnable;
import m0.u_2;
import m0.x_2;

public final class BoostAnimationRunnable implements Runnable {
    public final int action;
    public final Object target;

    public BoostAnimationRunnable(Object target, int action) {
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
            case 1: {
                View view = (View) this.target;
                x_2 animator = u_2.b(view);
                animator.c(1.2F);
                animator.d(1.2F);
                animator.e(75L);
                // ViewAnimationRunnable code 1 repeats this setup with 1.0F and then hands on a
                // DelayedViewRunnable. The runnables therefore form a chain: 1.2F, then 1.0F, then
                // a delayed pulse.
                animator.k(new ViewAnimationRunnable(view, 1));
                return;
            }
            default: {
                BoostViewT1 boostView = (BoostViewT1) this.target;
                x_2 animator = u_2.b(boostView);
                animator.c(1.0F);
                animator.d(1.0F);
                animator.e(75L);
                animator.k(new TaskRunnable(boostView, 2));
                return;
            }
        }
    }
}
