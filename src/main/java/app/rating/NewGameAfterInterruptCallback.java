/*
 * Confirm handler for starting a new game while one is unfinished. It logs the event, clears the
 * presenter's ranking lists, then opens MainActivity with isNewGame true and finishes the start
 * screen.
 */
package app.rating;

import android.content.Intent;

import com.talnero.talnero.ui.main_activity.MainActivity;
import com.talnero.talnero.ui.start_activity.StartActivity;

import confirm.ConfirmDialog;

import logging.Analytics;

public final class NewGameAfterInterruptCallback implements ConfirmDialog.ConfirmListener {
    public final StartActivity activity;

    public NewGameAfterInterruptCallback(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onConfirm() {
        Analytics.instance.log("Новая игра, с прерыванием старой");
        // NewGameCallback shows the dialog that calls this only when hasRankingLists is true.
        activity.getPresenter().clearRankingLists();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("isNewGame", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
