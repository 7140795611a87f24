/*
 * Opens the tasks dialog after the tasks button animation. It logs clickBtn_Tasks and plays sound
 * 1 before any check. It then shows TasksDialog when the device is online and the stored login has
 * a token, or ErrorDialog otherwise. Unlike the shop callback, it does not test isFinishing.
 */
package app.rating;

import android.os.Bundle;

import error.ErrorDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import checks.Checks;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.ui.start_activity.StartActivity;

import logging.Analytics;

import tasks.TasksDialog;

import app.ui.DialogUtils;
import app.ui.SoundPlayer;

public final class TasksClickCallback implements DialogUtils.AnimationEndListener {
    public final StartActivity activity;

    public TasksClickCallback(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onAnimationEnd() {
        DialogFragment tmp_dialog;
        FragmentManager tmp_fragmentManager;
        Class tmp_dialogClass;
        StartActivity tmp_activity = this.activity;
        FirebaseAnalytics tmp_firebaseAnalytics = tmp_activity.analytics;
        // The activity's analytics field must be set; when it is null, the else branch throws and
        // nothing is logged or shown.
        if (tmp_firebaseAnalytics != null) {
            Bundle tmp_clickBundle = new Bundle();
            tmp_clickBundle.putString("location", "StartActivity");
            tmp_firebaseAnalytics.logEvent("clickBtn_Tasks", tmp_clickBundle);
            if (SoundPlayer.instance == null) {
                SoundPlayer.instance = new SoundPlayer();
            }
            SoundPlayer soundPlayer = SoundPlayer.instance;
            if (soundPlayer != null) {
                soundPlayer.playSound(1);
            }
            // Both getLoginInfo reads must return non-null, and the token must be non-null; e.g.
            // online but logged out falls through to the error dialog.
            if (DialogUtils.isNetworkConnected(tmp_activity) && tmp_activity.getPresenter().storage.getLoginInfo() != null) {
                LoginItem tmp_loginItem = tmp_activity.getPresenter().storage.getLoginInfo();
                if ((tmp_loginItem != null ? tmp_loginItem.getToken() : null) != null) {
                    Analytics tmp_analytics = Analytics.instance;
                    tmp_analytics.log("Tasks");
                    tmp_dialog = new TasksDialog();
                    tmp_fragmentManager = tmp_activity.getSupportFragmentManager();
                    tmp_dialogClass = TasksDialog.class;
                    // The tag is the canonical class name, and the return stops the error dialog
                    // from showing as well.
                    tmp_dialog.show(tmp_fragmentManager, tmp_dialogClass.getCanonicalName());
                    return;
                }
            }
            tmp_dialog = new ErrorDialog(2);
            tmp_fragmentManager = tmp_activity.getSupportFragmentManager();
            tmp_dialogClass = ErrorDialog.class;
            tmp_dialog.show(tmp_fragmentManager, tmp_dialogClass.getCanonicalName());
        } else {
            Checks.throwUninitialized("firebaseAnalytics");
            throw null;
        }
    }
}
