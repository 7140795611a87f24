/*
 * Forwards any click on its view to the learning activity's onBackPressed, so that view behaves
 * like the back button.
 */
package app.learning;

import android.view.View;

import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;

public final class LearningBackClickListener implements View.OnClickListener {
    public final LearningToPlayActivity activity;

    public LearningBackClickListener(LearningToPlayActivity learningToPlayActivity) {
        this.activity = learningToPlayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
