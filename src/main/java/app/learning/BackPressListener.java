/*
 * Adapts the LearningTextDialog callback so that dismissing the dialog sends a back press to the
 * learning activity.
 */
package app.learning;

import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;

import app.tutorial.LearningTextDialog;

public final class BackPressListener implements LearningTextDialog.Callback {
    public final LearningToPlayActivity activity;

    public BackPressListener(LearningToPlayActivity learningToPlayActivity) {
        this.activity = learningToPlayActivity;
    }

    /**
     * Showing the dialog needs no action, so only dismissal reaches the activity.
     */
    @Override // app.tutorial.LearningTextDialog.Callback
    public void onShown() {}

    @Override // app.tutorial.LearningTextDialog.Callback
    public void onDismissed() {
        this.activity.onBackPressed();
    }
}
