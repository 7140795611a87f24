package app.rating;

import android.content.Intent;

import com.talnero.talnero.ui.main_activity.MainActivity;
import com.talnero.talnero.ui.start_activity.StartActivity;

import confirm.ConfirmDialog;

import logging.Analytics;

/**
 * Runs when the user confirms a new game over an unfinished one.
 */
public final class NewGameAfterInterruptCallback implements ConfirmDialog.ConfirmListener {
    public final StartActivity activity;

    public NewGameAfterInterruptCallback(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onConfirm() {
        StartActivity tmp_activity = this.activity;
        Analytics tmp_analytics = Analytics.instance;
        tmp_analytics.log("Новая игра, с прерыванием старой");
        // Ranking lists are cleared before MainActivity starts, so the new game does not see the
        // old lists.
        tmp_activity.getPresenter().clearRankingLists();
        Intent intent = new Intent(tmp_activity, MainActivity.class);
        intent.putExtra("isNewGame", true);
        tmp_activity.startActivity(intent);
        tmp_activity.finish();
    }
}
