/*
 * Runs after the new-game button animation: it plays sound 1, then either starts a game at once or
 * asks for confirmation. When the presenter has no ranking lists, it clears them, logs an event
 * and opens MainActivity with isNewGame true. Otherwise it shows a ConfirmDialog whose
 * NewGameAfterInterruptCallback does the same steps on confirm.
 */
package app.rating;

import android.content.Intent;

import com.talnero.talnero.ui.main_activity.MainActivity;
import com.talnero.talnero.ui.start_activity.StartActivity;

import confirm.ConfirmDialog;

import java.util.Objects;

import logging.Analytics;

import app.ui.DialogUtils;
import app.ui.SoundPlayer;

public final class NewGameCallback implements DialogUtils.AnimationEndListener {
    public final StartActivity activity;

    public NewGameCallback(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onAnimationEnd() {
        Objects.requireNonNull(activity);
        if (SoundPlayer.instance == null) {
            SoundPlayer.instance = new SoundPlayer();
        }
        SoundPlayer soundPlayer = SoundPlayer.instance;
        if (soundPlayer != null) {
            soundPlayer.playSound(1);
        }
        if (!activity.getPresenter().hasRankingLists()) {
            activity.getPresenter().clearRankingLists();
            Analytics.instance.log("Новая игра");
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("isNewGame", true);
            activity.startActivity(intent);
            activity.finish();
        } else {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.listener = new NewGameAfterInterruptCallback(activity);
            // Showing a fragment after the activity state is saved throws IllegalStateException,
            // so in that case the dialog is skipped and the click has no visible effect.
            if (!activity.getSupportFragmentManager().isStateSaved()) {
                dialog.show(activity.getSupportFragmentManager(), ConfirmDialog.class.getCanonicalName());
            }
        }
    }
}
