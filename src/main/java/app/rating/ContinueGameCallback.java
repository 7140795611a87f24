/*
 * Runs after a button animation ends to resume an unfinished game. It logs an analytics event and
 * plays sound 1 through the shared SoundPlayer, creating that player on first use. It then opens
 * MainActivity with isNewGame false and finishes the start screen.
 */
package app.rating;

import android.content.Intent;

import com.talnero.talnero.ui.main_activity.MainActivity;
import com.talnero.talnero.ui.start_activity.StartActivity;

import java.util.Objects;

import logging.Analytics;

import app.ui.DialogUtils;
import app.ui.SoundPlayer;

public final class ContinueGameCallback implements DialogUtils.AnimationEndListener {
    public final StartActivity activity;

    public ContinueGameCallback(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onAnimationEnd() {
        Objects.requireNonNull(activity);
        Analytics.instance.log("Продолжение незавершенной игры");
        if (SoundPlayer.instance == null) {
            SoundPlayer.instance = new SoundPlayer();
        }
        SoundPlayer soundPlayer = SoundPlayer.instance;
        if (soundPlayer != null) {
            soundPlayer.playSound(1);
        }

        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("isNewGame", false);
        activity.startActivity(intent);
        // Finishing removes the start screen from the back stack, so pressing Back in the game
        // does not return to it.
        activity.finish();
    }
}
