package app.rating;

import android.content.Intent;

import com.talnero.talnero.ui.main_activity.MainActivity;
import com.talnero.talnero.ui.start_activity.StartActivity;

import confirm.ConfirmDialog;

import java.util.Objects;

import logging.Analytics;

import app.ui.DialogUtils;
import app.ui.SoundPlayer;

/**
 * Plays sound 1, then either starts a new game at once or asks for confirmation first.
 */
public final class NewGameCallback implements DialogUtils.AnimationEndListener {
    public final StartActivity activity;

    public NewGameCallback(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onAnimationEnd() {
        StartActivity this$0 = this.activity;
        Objects.requireNonNull(this$0);
        if (SoundPlayer.instance == null) {
            SoundPlayer.instance = new SoundPlayer();
        }
        SoundPlayer soundPlayer = SoundPlayer.instance;
        if (soundPlayer != null) {
            soundPlayer.playSound(1);
        }
        // With no ranking lists the game starts immediately. Otherwise the confirm dialog's
        // callback clears them and starts the game.
        if (!this$0.getPresenter().hasRankingLists()) {
            this$0.getPresenter().clearRankingLists();
            Analytics tmp_analytics = Analytics.instance;
            tmp_analytics.log("Новая игра");
            Intent intent = new Intent(this$0, MainActivity.class);
            intent.putExtra("isNewGame", true);
            this$0.startActivity(intent);
            // Finishing removes StartActivity from the back stack.
            this$0.finish();
        } else {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.listener = new NewGameAfterInterruptCallback(this$0);
            // Showing a dialog after state is saved throws IllegalStateException, so the dialog is
            // skipped then.
            if (!this$0.getSupportFragmentManager().isStateSaved()) {
                dialog.show(this$0.getSupportFragmentManager(), ConfirmDialog.class.getCanonicalName());
            }
        }
    }
}
