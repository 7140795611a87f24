/*
 * Wraps the static LearningToPlayActivity.advanceStage call in a Runnable bound to one activity,
 * so it can be posted or scheduled.
 */
package app.learning;

import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;

/**
 * Runnable form of advanceStage for posting; each run makes exactly one call, with no guard
 * against repeats.
 */
public final class AdvanceStageRunnable implements Runnable {
    public final LearningToPlayActivity activity;

    public AdvanceStageRunnable(LearningToPlayActivity learningToPlayActivity) {
        this.activity = learningToPlayActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LearningToPlayActivity.advanceStage(this.activity);
    }
}
