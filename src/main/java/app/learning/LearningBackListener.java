/*
 * Click listener that routes every click on its view to the learning activity's onBackPressed, the
 * same as a back press.
 */
package app.learning;

import android.view.View;

import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;

public final class LearningBackListener implements View.OnClickListener {
    public final LearningToPlayActivity activity;

    public LearningBackListener(LearningToPlayActivity learningToPlayActivity) {
        this.activity = learningToPlayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
