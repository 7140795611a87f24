/*
 * Runs one step of a repeating task on the object that kind selects.
 */
package ui;

import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;

import app.ui.NetworkMonitor;

/**
 * The next step of a delayed loop. kind decides the cast: 1 is
 * LearningToPlayActivity (advance the tutorial), anything else is NetworkMonitor (poll again).
 */
public final class NextStepRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public NextStepRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // A target whose type does not match its kind throws ClassCastException at the cast,
            // for example a NetworkMonitor passed with kind 1.
            case 1:
                LearningToPlayActivity.advanceStage((LearningToPlayActivity) target);
                return;
            default:
                ((NetworkMonitor) target).checkConnection();
                return;
        }
    }
}
