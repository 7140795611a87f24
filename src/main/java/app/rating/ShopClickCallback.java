/*
 * Opens the shop after the shop button animation. It logs clickBtn_Shop and, if the activity is
 * still running, shows MarketDialog when the device is online and the stored login has a token, or
 * ErrorDialog otherwise. Sound 8 and the shop log entry occur only on the success path.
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

import app.market.MarketDialog;

import app.ui.DialogUtils;
import app.ui.SoundPlayer;

public final class ShopClickCallback implements DialogUtils.AnimationEndListener {
    public final StartActivity activity;

    public ShopClickCallback(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onAnimationEnd() {
        FirebaseAnalytics tmp_firebaseAnalytics = this.activity.analytics;
        if (tmp_firebaseAnalytics != null) {
            Bundle tmp_clickBundle = new Bundle();
            tmp_clickBundle.putString("location", "StartActivity");
            tmp_firebaseAnalytics.logEvent("clickBtn_Shop", tmp_clickBundle);
            StartActivity tmp_activity = this.activity;
            // A finishing activity gets no dialog; only the click event has been logged.
            if (!tmp_activity.isFinishing()) {
                DialogFragment tmp_shopDialog;
                FragmentManager tmp_fragmentManager;
                Class tmp_dialogClass;
                // Login info is read twice. Both reads must be non-null and the second must carry
                // a token for the market to open; e.g. offline or without a token the user sees
                // ErrorDialog built with 2.
                if (DialogUtils.isNetworkConnected(tmp_activity) && tmp_activity.getPresenter().storage.getLoginInfo() != null) {
                    LoginItem tmp_loginItem = tmp_activity.getPresenter().storage.getLoginInfo();
                    if ((tmp_loginItem != null ? tmp_loginItem.getToken() : null) != null) {
                        if (SoundPlayer.instance == null) {
                            SoundPlayer.instance = new SoundPlayer();
                        }
                        SoundPlayer tmp_soundPlayer = SoundPlayer.instance;
                        if (tmp_soundPlayer != null) {
                            tmp_soundPlayer.playSound(8);
                        }
                        Analytics tmp_analytics = Analytics.instance;
                        tmp_analytics.log("Магазин");
                        tmp_shopDialog = new MarketDialog();
                        tmp_fragmentManager = tmp_activity.getSupportFragmentManager();
                        tmp_dialogClass = MarketDialog.class;
                        // The canonical class name serves as the fragment tag, and the return
                        // keeps the error dialog below from also showing.
                        tmp_shopDialog.show(tmp_fragmentManager, tmp_dialogClass.getCanonicalName());
                        return;
                    }
                }
                // Reached when offline, when no login is stored, or when the login has no token.
                tmp_shopDialog = new ErrorDialog(2);
                tmp_fragmentManager = tmp_activity.getSupportFragmentManager();
                tmp_dialogClass = ErrorDialog.class;
                tmp_shopDialog.show(tmp_fragmentManager, tmp_dialogClass.getCanonicalName());
            }
        } else {
            // A null analytics field ends here, before any dialog is shown.
            Checks.throwUninitialized("firebaseAnalytics");
            throw null;
        }
    }
}
