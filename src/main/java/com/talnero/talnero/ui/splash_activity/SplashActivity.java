/*
 * Launch screen that puts the window into full-screen mode, reloads the shared SoundPlayer's nine
 * sound effects into a fresh SoundPool, and starts a sign-in through SplashPresenter from whatever
 * login AppPreferences holds. When a token is also stored, the sign-in uses the stored login and
 * type. When only a login is stored, it uses that login with type "temp". Otherwise it uses a
 * newly saved random UUID. startNextScreen then attaches preferences and a billing client to the
 * PurchaseManager singleton and routes to LearningToPlayActivity on the first entry or to
 * StartActivity afterwards, finishing the splash in both cases.
 */
package com.talnero.talnero.ui.splash_activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import com.ironsource.mediationsdk.IronSource;
import com.talnero.talnero.R;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;
import com.talnero.talnero.ui.start_activity.StartActivity;

import androidx.appcompat.app.AppCompatActivity;
import billing.PurchasesUpdatedListener;
import app.cache.AppPreferences;
import okhttp3.OkHttpClient;
import logging.Analytics;
import app.market.PurchaseManager;
import runtime.Checks;
import splash.SplashPresenter;
import time.TimeZoneUtils;
import app.ui.SoundLoadListener;
import app.ui.SoundPlayer;

import java.util.UUID;

public final class SplashActivity extends AppCompatActivity {

    /**
     * Set in onCreate before the sign-in block reads its storage; startNextScreen also reads
     * presenter.storage, so it depends on onCreate having run first.
     */
    public SplashPresenter presenter;

    @Override
    public void onBackPressed() {
        // Back ends the splash at once; no next screen is started from here.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // IronSource is told of every pause of this activity, paired with the resume call below.
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
        } catch (Exception unused) {
        }
        setContentView(R.layout.activity_splash);
        // From API 30 the bars are hidden through WindowInsetsController; older releases fall back
        // to the decor view's system UI visibility flags.
        if (Build.VERSION.SDK_INT >= 30) {
            getWindow().setDecorFitsSystemWindows(false);
            // getInsetsController can return null, and then the bars are left as they are while
            // decor fitting is still turned off.
            if (getWindow().getInsetsController() != null) {
                WindowInsetsController insetsController = getWindow().getInsetsController();
                Checks.checkNotNull(insetsController);
                insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                WindowInsetsController insetsController2 = getWindow().getInsetsController();
                Checks.checkNotNull(insetsController2);
                insetsController2.setSystemBarsBehavior(2);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
        // The same logger writes the "1.4" and "1.6" markers below, which tell the stored-token
        // path from the path without a token.
        Analytics.Logger logger = Analytics.instance;
        logger.log("Вход в приложение.SplashActivity");
        // Created before the sound setup, so the null check further down passes on this path.
        this.presenter = new SplashPresenter(this);
        // The static player is created only when absent, so a second splash reuses the same player
        // object and only replaces its pool and ids.
        if (SoundPlayer.instance == null) {
            SoundPlayer.instance = new SoundPlayer();
        }
        SoundPlayer soundPlayer = SoundPlayer.instance;
        if (soundPlayer != null) {
            Context applicationContext = getApplicationContext();
            Checks.checkNotNullExpressionValue(applicationContext, "applicationContext");
            // A new pool is built on every onCreate, so all nine ids below are reloaded into it.
            // Sound ids belong to the pool that issued them and are not valid in a new one. The
            // arguments allow at most 3 streams at once, on stream type 3
            // (AudioManager.STREAM_MUSIC), with quality 0. A pool from an earlier splash is
            // released first.
            if (soundPlayer.soundPool != null) {
                soundPlayer.soundPool.release();
            }
            soundPlayer.soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
            soundPlayer.soundPool.setOnLoadCompleteListener(new SoundLoadListener());
            SoundPool soundPool = soundPlayer.soundPool;
            Checks.checkNotNull(soundPool);
            // Each load returns an id that is valid only in the pool that issued it, and the id is
            // kept in a named field of the player; all nine use priority 1. SoundPool loads
            // asynchronously, and completion is reported to the SoundLoadListener set above.
            soundPlayer.clickSoundId = soundPool.load(applicationContext, R.raw.dd, 1);
            SoundPool soundPool2 = soundPlayer.soundPool;
            Checks.checkNotNull(soundPool2);
            soundPlayer.alertSoundId = soundPool2.load(applicationContext, R.raw.fig, 1);
            SoundPool soundPool3 = soundPlayer.soundPool;
            Checks.checkNotNull(soundPool3);
            soundPlayer.successSoundId = soundPool3.load(applicationContext, R.raw.mixkit12, 1);
            SoundPool soundPool4 = soundPlayer.soundPool;
            Checks.checkNotNull(soundPool4);
            soundPlayer.errorSoundId = soundPool4.load(applicationContext, R.raw.yahoo2, 1);
            SoundPool soundPool5 = soundPlayer.soundPool;
            Checks.checkNotNull(soundPool5);
            soundPlayer.warningSoundId = soundPool5.load(applicationContext, R.raw.cli, 1);
            SoundPool soundPool6 = soundPlayer.soundPool;
            Checks.checkNotNull(soundPool6);
            soundPlayer.tickSoundId = soundPool6.load(applicationContext, R.raw.flashbang1, 1);
            SoundPool soundPool7 = soundPlayer.soundPool;
            Checks.checkNotNull(soundPool7);
            soundPlayer.swipeSoundId = soundPool7.load(applicationContext, R.raw.shake0_9, 1);
            SoundPool soundPool8 = soundPlayer.soundPool;
            Checks.checkNotNull(soundPool8);
            soundPlayer.notifySoundId = soundPool8.load(applicationContext, R.raw.the_end, 1);
            SoundPool soundPool9 = soundPlayer.soundPool;
            Checks.checkNotNull(soundPool9);
            soundPlayer.chimeSoundId = soundPool9.load(applicationContext, R.raw.win_rec, 1);
        }
        SplashPresenter errorPresenter = this.presenter;
        if (errorPresenter != null) {
            // Logged in means stored login info that also carries a login and a token.
            boolean loggedIn = true;
            if (errorPresenter.storage.getLoginInfo() == null || errorPresenter.storage.getLoginInfo().getToken() == null
                    || errorPresenter.storage.getLoginInfo().getLogin() == null) {
                loggedIn = false;
            }
            // Example: a stored login "abc" with token "t" and type "x" calls signIn("abc", "x",
            // tz) and returns, so no guest id is made. The type is not part of the logged-in test,
            // so it can still be null when it reaches the check below.
            if (loggedIn) {
                LoginItem loginInfo = errorPresenter.storage.getLoginInfo();
                logger.log("1.4");
                String login = loginInfo.getLogin();
                Checks.checkNotNullExpressionValue(login, "logItem!!.login");
                String type = loginInfo.getType();
                Checks.checkNotNullExpressionValue(type, "logItem!!.type");
                String currentTimeZoneStringHours = TimeZoneUtils.getCurrentTimeZoneStringHours();
                Checks.checkNotNullExpressionValue(currentTimeZoneStringHours, "getCurrentTimeZoneStringHours()");
                errorPresenter.signIn(login, type, currentTimeZoneStringHours);
                return;
            }
            logger.log("1.6");
            // Reached only when the token, or the whole record, is missing. A stored login "abc"
            // with a null token signs in again as type "temp" under that same login.
            if (errorPresenter.storage.getLoginInfo() != null && errorPresenter.storage.getLoginInfo().getLogin() != null) {
                LoginItem loginInfo2 = errorPresenter.storage.getLoginInfo();
                String login2 = loginInfo2 != null ? loginInfo2.getLogin() : null;
                Checks.checkNotNull(login2);
                String currentTimeZoneStringHours2 = TimeZoneUtils.getCurrentTimeZoneStringHours();
                Checks.checkNotNullExpressionValue(currentTimeZoneStringHours2, "getCurrentTimeZoneStringHours()");
                errorPresenter.signIn(login2, "temp", currentTimeZoneStringHours2);
                return;
            }
            // First launch, or a token stored without a login, makes a random UUID guest id and
            // saves it before signing in. Even if this sign-in fails, the next launch takes the
            // branch above with the same id.
            LoginItem loginItem = new LoginItem();
            String uuid = UUID.randomUUID().toString();
            Checks.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
            loginItem.setLogin(uuid);
            errorPresenter.storage.setLoginInfo(loginItem);
            String login4 = loginItem.getLogin();
            Checks.checkNotNullExpressionValue(login4, "item.login");
            String currentTimeZoneStringHours3 = TimeZoneUtils.getCurrentTimeZoneStringHours();
            Checks.checkNotNullExpressionValue(currentTimeZoneStringHours3, "getCurrentTimeZoneStringHours()");
            errorPresenter.signIn(login4, "temp", currentTimeZoneStringHours3);
        }
    }

    /**
     * Reads presenter.storage, so it must run after onCreate. Preferences go onto the
     * PurchaseManager singleton before its billing client is made. If purchasesUpdatedListener is
     * null, no screen is started and IllegalArgumentException is thrown, leaving the splash open.
     */
    public final void startNextScreen() {
        PurchaseManager billingManager = PurchaseManager.INSTANCE;
        Checks.checkNotNullExpressionValue(billingManager, "getInstance()");
        billingManager.preferences = new AppPreferences(this);
        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder builder = client.newBuilder();
        builder.followSslRedirects(true);
        builder.followRedirects(true);
        // The configured client is built but not kept.
        builder.build();
        PurchasesUpdatedListener purchasesUpdatedListener = billingManager.purchasesUpdatedListener;
        if (purchasesUpdatedListener != null) {
            // The client is built with the purchase listener and stored on the manager, then
            // handed the manager's setupListener. Navigation follows as soon as that call returns.
            com.android.billingclient.api.b_2 billingClient = new com.android.billingclient.api.b_2(true, this, purchasesUpdatedListener);
            billingManager.billingClient = billingClient;
            billingClient.c(billingManager.setupListener);
            AppPreferences appPreferences = this.presenter.storage;
            // firstEntryKey defaults to true, so on a fresh install LearningToPlayActivity opens
            // once. The flag is cleared before that start, so every later launch goes to
            // StartActivity. apply writes asynchronously.
            if (appPreferences.prefs.getBoolean(appPreferences.firstEntryKey, true)) {
                AppPreferences appPreferences2 = this.presenter.storage;
                appPreferences2.prefs.edit().putBoolean(appPreferences2.firstEntryKey, false).apply();
                startActivity(new Intent(this, LearningToPlayActivity.class));
            } else {
                startActivity(new Intent(this, StartActivity.class));
            }
            // The splash finishes on both routes, so back from the next screen does not return
            // here.
            finish();
            return;
        }
        throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
    }
}
