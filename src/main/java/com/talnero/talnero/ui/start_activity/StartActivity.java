/*
 * Start screen that binds its views, wires click handlers to them and decides from network state
 * and the stored login what to show. A RatingPresenter supplies the AppPreferences storage and the
 * api used throughout. onCreate fills the points text, shows or hides the rate button and, when
 * points are above zero, fetches place data with a 3 s timeout. onStart reloads achievements and
 * reward counts each time the screen becomes visible, and onResume grants a two-boost reward for
 * rating the app once enough time has passed since the rating alert. Immersive full-screen mode is
 * reapplied whenever the window regains focus.
 */
package com.talnero.talnero.ui.start_activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.talnero.talnero.R;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.view.BasicBtn;
import com.talnero.talnero.view.round_button.DayRewards;
import com.talnero.talnero.view.round_button.RoundBtnWithCaptionAtBottom;

import app.rating.RatingRewardMapper;
import androidx.appcompat.app.AppCompatActivity;
import app.cache.AppPreferences;
import collections.ArrayUtils;
import com.google.firebase.FirebaseApp;
import error.ErrorDialog;
import io.reactivex.disposables.CompositeDisposable;
import firebase.AnalyticsHolder;
import rx.functions.Functions;
import io.reactivex.internal.fuseable.ScalarCallable;
import app.gameover.ButtonPulseRunnable;
import io.reactivex.internal.functions.ObjectHelper;
import logging.Analytics;
import app.main.LoginResponseConsumer;
import mainthread.AndroidSchedulers;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.internal.operators.observable.ObservableFlatMap;
import app.rating.AchievementErrorHandler;
import app.rating.AchievementLoadCallback;
import app.rating.BoostListCallback;
import app.rating.ContinueGameCallback;
import app.rating.NewGameCallback;
import app.rating.RatingPresenter;
import app.rating.RewardsDayListener;
import app.rating.RateAppClickCallback;
import app.rating.ShopClickCallback;
import app.rating.TasksClickCallback;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import app.rewards.DailyRewardsDialog;
import runtime.Checks;
import io.reactivex.schedulers.Schedulers;
import time.TimeZoneUtils;
import kotlin.Pair;
import app.ui.DialogUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class StartActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * View fields are assigned in onCreate by findViewById; the getters and null checks below fail
     * rather than hand out a null view.
     */
    public BasicBtn continueTheGame;
    public LinearLayout achievement;
    public LinearLayout achievementCountry;
    public TextView achievementCountryCount;
    public LinearLayout achievementWorld;
    public TextView achievementWorldCount;
    /**
     * Taken from AnalyticsHolder.analytics in onCreate, after that shared instance is created if
     * needed.
     */
    public FirebaseAnalytics analytics;
    public BasicBtn newGame;
    public TextView flagCountry;
    public DayRewards dayRewards;
    public RoundBtnWithCaptionAtBottom shop;
    public RoundBtnWithCaptionAtBottom reteApp;
    public RoundBtnWithCaptionAtBottom tasks;
    public RatingPresenter presenter;
    public TextView maxPoints;

    /**
     * Returns the bound view, or fails while onCreate has not assigned it; the throw null after
     * the call makes every path that reaches it end in a throw.
     */
    public final RoundBtnWithCaptionAtBottom getReteApp() {
        RoundBtnWithCaptionAtBottom roundBtnWithCaptionAtBottom = this.reteApp;
        if (roundBtnWithCaptionAtBottom != null) {
            return roundBtnWithCaptionAtBottom;
        }
        Checks.throwUninitializedProperty("reteApp");
        throw null;
    }

    public final BasicBtn getContinueTheGame() {
        BasicBtn basicBtn = this.continueTheGame;
        if (basicBtn != null) {
            return basicBtn;
        }
        Checks.throwUninitializedProperty("continueTheGame");
        throw null;
    }

    /**
     * The presenter is set in onCreate, so calling this from a field initializer or before
     * setContentView fails.
     */
    public final RatingPresenter getPresenter() {
        RatingPresenter ratingPresenter = this.presenter;
        if (ratingPresenter != null) {
            return ratingPresenter;
        }
        Checks.throwUninitializedProperty("presenter");
        throw null;
    }

    /**
     * Passes the index straight to the DayRewards view and fails if onCreate has not bound it.
     */
    public final void updateDayRewards(int index) {
        DayRewards dayRewards = this.dayRewards;
        if (dayRewards != null) {
            dayRewards.setDataCount(index);
        } else {
            Checks.throwUninitializedProperty("dayRewards");
            throw null;
        }
    }

    /**
     * State 0: no place data (offline or no token), the achievement box stays hidden.
     */
    public final void showAchievementState(int state) {
        // Any other state leaves the box's visibility unchanged. achievement must already be
        // bound, or this line throws NullPointerException.
        if (state == 0) {
            this.achievement.setVisibility(View.GONE);
        }
    }

    /**
     * Daily rewards need both a network connection and a stored token; otherwise an ErrorDialog
     * built with argument 2 is shown instead. When the rewards dialog reports completion,
     * achievements and reward counts are reloaded so the screen shows the new values.
     */
    public final void showStartDialog() {
        if (DialogUtils.isNetworkConnected(this) && getPresenter().storage.getLoginInfo() != null && getPresenter().storage.getLoginInfo().getToken() != null) {
            Analytics.instance.debug("Награды");
            DailyRewardsDialog dailyRewardsDialog = new DailyRewardsDialog();
            dailyRewardsDialog.callback = new DailyRewardsDialog.RewardCallback() {
                @Override
                public void onComplete() {
                    StartActivity.this.getPresenter().loadAchievement();
                    StartActivity.this.getPresenter().loadRewardsCount();
                }
            };
            dailyRewardsDialog.show(getSupportFragmentManager(), DailyRewardsDialog.class.getCanonicalName());
            return;
        }
        new ErrorDialog(2).show(getSupportFragmentManager(), ErrorDialog.class.getCanonicalName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        applyImmersiveMode();

        // Every view used by the listeners and checks below is bound here; an id missing from the
        // layout leaves its field null, and a later check then fails.
        this.newGame = (BasicBtn) this.findViewById(R.id.newGame);
        this.continueTheGame = (BasicBtn) this.findViewById(R.id.continueTheGame);
        this.maxPoints = (TextView) this.findViewById(R.id.maxPoints);
        this.dayRewards = (DayRewards) this.findViewById(R.id.dayRewards);
        this.shop = (RoundBtnWithCaptionAtBottom) this.findViewById(R.id.shop);
        this.reteApp = (RoundBtnWithCaptionAtBottom) this.findViewById(R.id.reteApp);
        LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.middleBox);
        this.flagCountry = (TextView) this.findViewById(R.id.flagCountry);
        this.achievementWorld = (LinearLayout) this.findViewById(R.id.achievementWorld);
        this.achievementCountry = (LinearLayout) this.findViewById(R.id.achievementCountry);
        this.achievement = (LinearLayout) this.findViewById(R.id.achievement);
        this.achievementWorldCount = (TextView) this.findViewById(R.id.achievementWorldCount);
        this.achievementCountryCount = (TextView) this.findViewById(R.id.achievementCountryCount);
        this.tasks = (RoundBtnWithCaptionAtBottom) this.findViewById(R.id.tasks);

        // The rest of onCreate reads this presenter's storage and api, so it has to exist before
        // the rate-button and points logic.
        this.presenter = new RatingPresenter(this);

        // Double-checked locking on AnalyticsHolder.lock. The inner check repeats the test under
        // the lock, because another thread may have set the field while this one waited.
        if (AnalyticsHolder.analytics == null) {
            synchronized (AnalyticsHolder.lock) {
                if (AnalyticsHolder.analytics == null) {
                    FirebaseApp firebaseApp = FirebaseApp.getInstance();
                    // checkNotDeleted fails if the default FirebaseApp has been deleted, before
                    // FirebaseAnalytics is asked for an instance.
                    firebaseApp.checkNotDeleted();
                    AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(firebaseApp.applicationContext);
                }
            }
        }

        FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
        Checks.checkNotNull(firebaseAnalytics);
        this.analytics = firebaseAnalytics;

        RatingPresenter presenter = this.getPresenter();
        boolean clickable = false;
        boolean showRateApp;

        // The rate button appears once four days (345600000 ms) have passed since the rating alert date.
        if (DialogUtils.isNetworkConnected(presenter.activity) && presenter.storage.getLoginInfo() != null && presenter.storage.getLoginInfo().getToken() != null) {
            // Offline or without a token the button stays hidden, whatever the stored flag says.
            // Example: alert date 1,000,000,000 and now 1,345,600,000 gives 1,345,600,000, which
            // is not greater than now, so the flag is set and the button shows. With the date
            // reset to 0, the reward check in onResume stays off until a non-zero date is stored
            // again.
            if (!presenter.storage.isShowRatingApp()) {
                if (presenter.storage.isShowRatingApp() || presenter.storage.getDateShowAlertRating() == 0L
                        || presenter.storage.getDateShowAlertRating() + 345600000 > TimeZoneUtils.getCurrentTime()) {
                    showRateApp = false;
                } else {
                    presenter.storage.setShowRatingApp(true);
                    AppPreferences preferences = presenter.storage;
                    preferences.prefs.edit().putLong(preferences.dateShowAlertRatingKey, 0L).apply();
                    showRateApp = true;
                }
            } else {
                showRateApp = true;
            }
        } else {
            showRateApp = false;
        }

        RoundBtnWithCaptionAtBottom rateAppBtn = this.getReteApp();
        if (showRateApp) {
            rateAppBtn.setVisibility(View.VISIBLE);
        } else {
            rateAppBtn.setVisibility(View.GONE);
        }

        // getPoints is shown as text only when online with a token; otherwise "?" replaces it.
        if (DialogUtils.isNetworkConnected(this) && this.getPresenter().storage.getLoginInfo() != null && this.getPresenter().storage.getLoginInfo().getToken() != null) {
            TextView maxPointsView = maxPoints;
            if (maxPointsView != null) {
                maxPointsView.setText(getPresenter().storage.getPoints());
            } else {
                Checks.throwUninitializedProperty("maxPoints");
                throw null;
            }
        } else {
            TextView maxPointsView = maxPoints;
            if (maxPointsView != null) {
                maxPointsView.setText("?");
            } else {
                Checks.throwUninitializedProperty("maxPoints");
                throw null;
            }
        }

        BasicBtn newGame = this.newGame;
        if (newGame == null) {
            Checks.throwUninitializedProperty("newGame");
            throw null;
        }
        // Each callback receives this activity; setClickAnimation attaches it to the button.
        DialogUtils.setClickAnimation(newGame, new NewGameCallback(this));

        DialogUtils.setClickAnimation(this.getContinueTheGame(), new ContinueGameCallback(this));

        if (this.dayRewards != null) {
            this.dayRewards.setDataListener(new RewardsDayListener(this));
        } else {
            Checks.throwUninitializedProperty("dayRewards");
            throw null;
        }

        if (this.shop != null) {
            DialogUtils.setClickAnimation(this.shop, new ShopClickCallback(this));
        } else {
            Checks.throwUninitializedProperty("shop");
            throw null;
        }

        DialogUtils.setClickAnimation(this.getReteApp(), new RateAppClickCallback(this));

        if (this.tasks != null) {
            DialogUtils.setClickAnimation(this.tasks, new TasksClickCallback(this));
        } else {
            Checks.throwUninitializedProperty("tasks");
            throw null;
        }

        // The achievement box starts hidden on every onCreate, whatever the stored data.
        if (this.achievement != null) {
            this.achievement.setVisibility(View.GONE);
        } else {
            Checks.throwUninitializedProperty("achievement");
            throw null;
        }

        boolean hasPoints;
        // getPoints is parsed as an int, so a non-numeric value throws NumberFormatException. A
        // value of 0 or below skips the flag and the achievement request.
        if (Integer.valueOf(this.getPresenter().storage.getPoints()) > 0) {
            hasPoints = true;
        } else {
            hasPoints = false;
        }

        // Example: stored points "12" give 12 > 0, so the flag is set and the request runs; "0"
        // skips both.
        if (hasPoints) {
            TextView flag = flagCountry;
            if (flag != null) {
                LoginItem loginItem = getPresenter().storage.getLoginInfo();
                // A missing login record passes null as the country to flagEmoji.
                flag.setText(DialogUtils.flagEmoji(loginItem != null ? loginItem.getCountry() : null));
            } else {
                Checks.throwUninitializedProperty("flagCountry");
                throw null;
            }

            RatingPresenter presenter1 = getPresenter();

            // Network state is not checked here, only the token. A failure, including the 3000 ms
            // timeout, goes to AchievementErrorHandler.
            if (presenter1.storage.getLoginInfo() != null && presenter1.storage.getLoginInfo().getToken() != null) {
                CompositeDisposable disposables = new CompositeDisposable();
                // subscribeOn runs the call on the RxJava IO scheduler, and observeOn delivers
                // results on the main thread, so the callbacks can touch views. timeout errors the
                // stream if no item arrives within 3000 ms.
                Observable observable = presenter1.api.getAchievement(presenter1.storage.getLoginInfo(), presenter1.storage.getPoints())
                        .timeout(3000L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

                // LambdaObserver takes onNext, onError, onComplete and onSubscribe in that order;
                // both callbacks get the same CompositeDisposable the observer is added to below.
                LambdaObserver observer = new LambdaObserver(new AchievementLoadCallback(presenter1, disposables),
                        new AchievementErrorHandler(presenter1, disposables),
                        Functions.EMPTY_ACTION,
                        Functions.EMPTY_CONSUMER);
                observable.subscribe(observer);
                disposables.add(observer);
            }
        }

        // INVISIBLE keeps the continue button's layout space, unlike GONE, and setClickable(false)
        // stops taps on it while no ranking lists exist.
        if (getPresenter().hasRankingLists()) {
            getContinueTheGame().setVisibility(View.VISIBLE);
            clickable = true;
            this.getContinueTheGame().setClickable(clickable);
        } else {
            getContinueTheGame().setVisibility(View.INVISIBLE);
            clickable = false;
            this.getContinueTheGame().setClickable(clickable);
        }

        // post queues the runnable on the UI thread, so it runs after onCreate has returned; the 1
        // is passed through unchanged.
        this.getReteApp().post(new ButtonPulseRunnable(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);

        // The rating reward is granted only when at least 15 s passed since the rating alert date.
        if (getPresenter().storage.isShowRatingApp() && getPresenter().storage.getDateShowAlertRating() != 0L) {
            AppPreferences preferences = getPresenter().storage;
            if (!preferences.prefs.getBoolean(preferences.showRewardForRatingKey, true) && getPresenter().storage.getDateShowAlertRating() + 15000 <= TimeZoneUtils.getCurrentTimeMillis()) {
                // The flag is cleared and the button hidden before the request, so a later resume
                // does not run it again even if the request fails.
                getPresenter().storage.setShowRatingApp(false);
                getReteApp().setVisibility(View.GONE);

                RatingPresenter presenter1 = getPresenter();
                presenter1.show();
                // The first pair feeds the first addBoost call, tagged "appEvaluation"; the mapper
                // and BoostListCallback both receive the whole list.
                List<Pair<String, String>> items = ArrayUtils.listOf(new Pair<>("4", "5"), new Pair<>("5", "5"));
                bc.a_2 disposables = new bc.a_2();

                Observable source = presenter1.api.addBoost(
                        presenter1.storage.getLoginInfo(),
                        items.get(0).getFirst(),
                        items.get(0).getSecond(),
                        "appEvaluation"
                );
                RatingRewardMapper mapper = new RatingRewardMapper(presenter1, items);
                // After the first boost is added, the mapper requests the second.
                Observable observableMap = source.flatMap(mapper);

                Observable observable = observableMap
                        .timeout(3000L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                // Errors, including the 3000 ms timeout, go to LoginResponseConsumer with argument
                // 1.
                LambdaObserver observer = new LambdaObserver(
                        new BoostListCallback(presenter1, items, disposables),
                        new LoginResponseConsumer(presenter1, disposables, 1),
                        Functions.EMPTY_ACTION,
                        Functions.EMPTY_CONSUMER);
                observable.subscribe(observer);
                disposables.c(observer);
                return;
            }
        }
        // Example: alert date 1,000,000 and now 1,010,000 gives 1,015,000 > now, so the reward is
        // not granted and showRewardForRating becomes true. Both blocks need it false, so neither
        // runs on later resumes until it is set false again.
        if (getPresenter().storage.isShowRatingApp() && getPresenter().storage.getDateShowAlertRating() != 0L) {
            AppPreferences preferences = getPresenter().storage;
            if (!preferences.prefs.getBoolean(preferences.showRewardForRatingKey, true) && getPresenter().storage.getDateShowAlertRating() + 15000 > TimeZoneUtils.getCurrentTimeMillis()) {
                getPresenter().storage.setShowRewardForRating(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the IronSource.onResume call in onResume.
        IronSource.onPause(this);
        Analytics.instance.debug("закрыл Стартовую страницу");
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart also runs right after onCreate, so on first show these loads run alongside the
        // achievement request made in onCreate.
        getPresenter().loadAchievement();
        getPresenter().loadRewardsCount();
        Analytics.instance.debug("открыл Стартовую страницу");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System bars can come back while the window lacks focus, for instance under a dialog;
        // hiding them again when focus returns restores full screen.
        if (hasFocus) applyImmersiveMode();
    }

    public final void applyImmersiveMode() {
        // API 30 and later hide the bars through WindowInsetsController, with transient bars shown
        // on swipe. Older releases set the immersive-sticky, full-screen and layout flags on the
        // decor view.
        if (Build.VERSION.SDK_INT >= 30) {
            getWindow().setDecorFitsSystemWindows(false);
            // With a null controller only decor fitting changes, and the bars stay visible.
            if (getWindow().getInsetsController() != null) {
                WindowInsetsController controller = getWindow().getInsetsController();
                Checks.checkNotNull(controller);
                controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                controller = getWindow().getInsetsController();
                Checks.checkNotNull(controller);
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        }
    }

}
