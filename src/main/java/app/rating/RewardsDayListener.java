/*
 * Handles both outcomes of the daily-rewards widget in the same way. Each outcome logs a
 * clickBtn_RewardsDay analytics event tagged with the StartActivity location, plays sound 1 and
 * shows the start dialog.
 */
package app.rating;

import android.os.Bundle;

import checks.Checks;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talnero.talnero.ui.start_activity.StartActivity;
import com.talnero.talnero.view.round_button.DayRewards;

import app.ui.SoundPlayer;

public final class RewardsDayListener implements DayRewards.Listener {
    public final StartActivity activity;

    public RewardsDayListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onConfirm() {
        // The activity's analytics field must be set before either callback fires. If it is null,
        // throwUninitialized is called, and the else branch ends in throw null, which raises a
        // NullPointerException if that call returns; no dialog is shown.
        FirebaseAnalytics firebaseAnalytics = this.activity.analytics;
        if (firebaseAnalytics != null) {
            Bundle clickBundle = new Bundle();
            clickBundle.putString("location", "StartActivity");
            firebaseAnalytics.logEvent("clickBtn_RewardsDay", clickBundle);
            // The shared player is created on first use and stays in the static field for later
            // clicks.
            if (SoundPlayer.instance == null) {
                SoundPlayer.instance = new SoundPlayer();
            }
            SoundPlayer soundPlayer = SoundPlayer.instance;
            if (soundPlayer != null) {
                soundPlayer.playSound(1);
            }
            this.activity.showStartDialog();
        } else {
            Checks.throwUninitialized("firebaseAnalytics");
            throw null;
        }
    }

    @Override
    public void onCancel() {
        // Repeats the steps of onConfirm exactly; a change to one path needs the same change here
        // to keep the two alike.
        FirebaseAnalytics firebaseAnalytics = this.activity.analytics;
        if (firebaseAnalytics != null) {
            Bundle clickBundle = new Bundle();
            clickBundle.putString("location", "StartActivity");
            firebaseAnalytics.logEvent("clickBtn_RewardsDay", clickBundle);
            if (SoundPlayer.instance == null) {
                SoundPlayer.instance = new SoundPlayer();
            }
            SoundPlayer soundPlayer = SoundPlayer.instance;
            if (soundPlayer != null) {
                soundPlayer.playSound(1);
            }
            this.activity.showStartDialog();
        } else {
            Checks.throwUninitialized("firebaseAnalytics");
            throw null;
        }
    }
}
