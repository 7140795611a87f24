/*
 * Drives the main activity's network work: login verification, boost counts, boost updates,
 * ratings, top lists and game counts. Each load method builds an RxJava Observable from api or
 * RequestBuilder, runs it on the io scheduler, delivers results on the main thread, and subscribes
 * a success consumer and an error consumer. Each request gets its own bc.a_2, which receives the
 * observer after subscribing and is also handed to both consumers. Login state is read from
 * storage on every call, and verifyUser always ends in loginUser unless the stored check flag is
 * set.
 */
package app.main;

import android.view.View;

import com.talnero.talnero.data.model.AchievementItem;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.data.model.ResponseBoolean;
import com.talnero.talnero.data.model.TopUsersResponse;
import com.talnero.talnero.ui.main_activity.MainActivity;

import achievement.AchievementErrorCallback;
import logging.Analytics;
import app.anim.GameInfoSuccessConsumer;
import app.api.GameApi;
import app.handler.BoostsErrorConsumer;
import app.learning.BoostAnimationRunnable;
import app.request.RequestBuilder;
import time.TimeZoneUtils;
import app.ui.DialogUtils;
import progress.ProgressHelper;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * The storage, api, context, show(), hide() and logError() used here are not declared in this
 * class, so they come from ProgressHelper or above.
 */
public final class MainPresenter
extends ProgressHelper {
    /**
     * This is the same activity given to super, and consumers reach the view through this field.
     */
    public final MainActivity mainView;

    public MainPresenter(MainActivity mainActivity) {
        super(mainActivity);
        this.mainView = mainActivity;
    }

    /**
     * View.post queues the BoostAnimationRunnable to run on the view's UI thread.
     */
    public final void animateView(View view) {
        view.post(new BoostAnimationRunnable(view, 1));
    }

    /**
     * Returns the country saved with the login only when a stored login has a non-null token.
     * Otherwise, including a stored login without a token, it returns the device locale's country.
     */
    public final String getCountry() {
        String country;
        String message;
        if (this.storage.getLoginInfo() != null) {
            LoginItem loginItem = this.storage.getLoginInfo();
            if ((loginItem == null ? null : loginItem.getToken()) != null) {
                LoginItem loginItem2 = this.storage.getLoginInfo();
                t2.c_2.g(loginItem2);
                country = loginItem2.getCountry();
                message = "preferencesManager.getLoginInfo()!!.country";
            } else {
                country = this.mainView.getResources().getConfiguration().locale.getCountry();
                message = "mainView.getResources().\u2026guration().locale.country";
            }
        } else {
            country = this.mainView.getResources().getConfiguration().locale.getCountry();
            message = "mainView.getResources().\u2026guration().locale.country";
        }
        t2.c_2.h(country, message);
        return country;
    }

    public final void loadBoosts() {
        // When offline or without a stored token, the view still gets initBoosts with all five
        // counts at 0, and no request is made and no progress is shown.
        if (!DialogUtils.isNetworkConnected(this.context) || this.storage.getLoginInfo() == null || this.storage.getLoginInfo().getToken() == null) {
            this.mainView.initBoosts(0, 0, 0, 0, 0);
            return;
        }
        this.show();
        bc.a_2 compositeDisposable = new bc.a_2();
        // A reply that takes longer than 3000 ms becomes an error and goes to BoostsErrorConsumer.
        // The work runs on io and the callbacks run on the main thread.
        io.reactivex.Observable observable = this.api.getBoostActivity(this.storage.getLoginInfo()).timeout(3000L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(mainthread.AndroidSchedulers.getMainThreadScheduler());
        dc.b_2 onSuccess = new BoostsResponseConsumer(this, compositeDisposable);
        dc.b_2 onError = new BoostsErrorConsumer(this, compositeDisposable);
        io.reactivex.functions.Action onComplete = rx.functions.Functions.EMPTY_ACTION;
        io.reactivex.functions.Consumer onSubscribe = rx.functions.Functions.EMPTY_CONSUMER;
        io.reactivex.internal.observers.LambdaObserver callbackObserver = new io.reactivex.internal.observers.LambdaObserver(onSuccess, onError, onComplete, onSubscribe);
        observable.subscribe(callbackObserver);
        // The observer is added to compositeDisposable after subscribing, and
        // BoostsResponseConsumer calls d() on this same container once the counts are shown.
        compositeDisposable.c(callbackObserver);
    }

    /**
     * Sends count and the two point strings for the stored user, and does nothing without a stored
     * login. It checks neither the network nor a token, and it sets no timeout.
     */
    public final void loadGamesCount(int count, String pointGlobal, String pointLocal) {
        t2.c_2.i(pointGlobal, "pointGlobal");
        t2.c_2.i(pointLocal, "pointLocal");
        LoginItem loginItem = this.storage.getLoginInfo();
        if (loginItem == null) {
            return;
        }
        bc.a_2 compositeDisposable = new bc.a_2();
        GameApi gameApi = this.api;
        // The keys put into d must match the {id_user}, {COUNT}, {WORLD} and {COUNTRY}
        // placeholders of this template; for example, count 5 fills {COUNT} with "5".
        RequestBuilder.GetRequestBuilder requestBuilder = new RequestBuilder.GetRequestBuilder("https://api.example/game_cube/v1/GamesCountByIdUserWithMax/{id_user}/{COUNT}/{WORLD}/{COUNTRY}");
        requestBuilder.client = gameApi.client;
        // The token goes to a() under "Authorization" and the user id under "id_user", beside the
        // id_user path value set below.
        requestBuilder.a("Authorization", loginItem.getToken());
        requestBuilder.a("id_user", loginItem.getIdUser());
        String idUser = loginItem.getIdUser();
        requestBuilder.d.put("id_user", idUser);
        String countValue = String.valueOf(count);
        requestBuilder.d.put("COUNT", countValue);
        requestBuilder.d.put("WORLD", pointGlobal);
        requestBuilder.d.put("COUNTRY", pointLocal);
        // Here subscribe returns the disposable directly, and that disposable is added to the
        // container; BooleanResponseConsumer and AchievementErrorCallback both hold the same
        // container.
        compositeDisposable.c(new RequestBuilder(requestBuilder).asObservable(ResponseBoolean.class).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(mainthread.AndroidSchedulers.getMainThreadScheduler()).subscribe(new BooleanResponseConsumer(compositeDisposable), new AchievementErrorCallback(this, compositeDisposable, 1)));
    }

    /**
     * Sends updateBoost for boostName with "-1" and "game", using whatever login storage holds,
     * with no network or login check. GameInfoSuccessConsumer and BoostErrorConsumer handle the
     * reply, which is limited to 3000 ms.
     */
    public final void loadGameInfo(String boostName) {
        bc.a_2 compositeDisposable = new bc.a_2();
        io.reactivex.Observable observable = this.api.updateBoost(this.storage.getLoginInfo(), boostName, "-1", "game").timeout(3000L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(mainthread.AndroidSchedulers.getMainThreadScheduler());
        dc.b_2 onSuccess = new GameInfoSuccessConsumer(this, compositeDisposable);
        dc.b_2 onError = new BoostErrorConsumer(this, compositeDisposable);
        io.reactivex.functions.Action onComplete = rx.functions.Functions.EMPTY_ACTION;
        io.reactivex.functions.Consumer onSubscribe = rx.functions.Functions.EMPTY_CONSUMER;
        io.reactivex.internal.observers.LambdaObserver callbackObserver = new io.reactivex.internal.observers.LambdaObserver(onSuccess, onError, onComplete, onSubscribe);
        observable.subscribe(callbackObserver);
        compositeDisposable.c(callbackObserver);
    }

    /**
     * Online with a token: the user's achievement for the given points, then the world and country
     * top lists around them (AchievementUserConsumer, TopUsersConsumer, showRatings).
     */
    public final void loadRatings(int points) {
        LoginItem loginItem = this.storage.getLoginInfo();
        // Returns silently when offline or without a token; unlike loadBoosts, it tells the view
        // nothing.
        if (!DialogUtils.isNetworkConnected(this.context) || loginItem == null || loginItem.getToken() == null) {
            return;
        }
        bc.a_2 compositeDisposable = new bc.a_2();
        io.reactivex.Observable observable = this.api.getAchievement(loginItem, String.valueOf(points)).timeout(3000L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(mainthread.AndroidSchedulers.getMainThreadScheduler());
        dc.b_2 onSuccess = new AchievementUserConsumer(this, points, compositeDisposable);
        // DisposingConsumer with 0 handles errors both here and in loadTopUsers.
        dc.b_2 onError = new DisposingConsumer(this, compositeDisposable, 0);
        io.reactivex.internal.observers.LambdaObserver callbackObserver = new io.reactivex.internal.observers.LambdaObserver(onSuccess, onError, rx.functions.Functions.EMPTY_ACTION, rx.functions.Functions.EMPTY_CONSUMER);
        observable.subscribe(callbackObserver);
        compositeDisposable.c(callbackObserver);
    }

    /**
     * Requests count top users for country with the stored credentials. loginItem is dereferenced
     * without a null check, so callers must already have a stored login, which loadRatings checks
     * before its chain starts.
     */
    public final void loadTopUsers(String country, int count, AchievementItem achievementItem) {
        bc.a_2 compositeDisposable = new bc.a_2();
        GameApi gameApi = this.api;
        LoginItem loginItem = this.storage.getLoginInfo();
        String countValue = String.valueOf(count);
        RequestBuilder.GetRequestBuilder requestBuilder = new RequestBuilder.GetRequestBuilder("https://api.example/game_cube/v1/TopUsersFullInGame/{COUNTRY}/{COUNT}");
        requestBuilder.client = gameApi.client;
        requestBuilder.a("Authorization", loginItem.getToken());
        requestBuilder.a("id_user", loginItem.getIdUser());
        // COUNTRY and COUNT fill the two path placeholders; for example, count 10 becomes "10".
        requestBuilder.d.put("COUNTRY", country);
        requestBuilder.d.put("COUNT", countValue);
        io.reactivex.Observable observable = new RequestBuilder(requestBuilder).asObservable(TopUsersResponse.class).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(mainthread.AndroidSchedulers.getMainThreadScheduler());
        // TopUsersConsumer gets country, achievementItem and count back along with the response.
        dc.b_2 onSuccess = new TopUsersConsumer(country, achievementItem, this, count, compositeDisposable);
        dc.b_2 onError = new DisposingConsumer(this, compositeDisposable, 0);
        io.reactivex.functions.Action onComplete = rx.functions.Functions.EMPTY_ACTION;
        io.reactivex.functions.Consumer onSubscribe = rx.functions.Functions.EMPTY_CONSUMER;
        io.reactivex.internal.observers.LambdaObserver callbackObserver = new io.reactivex.internal.observers.LambdaObserver(onSuccess, onError, onComplete, onSubscribe);
        observable.subscribe(callbackObserver);
        compositeDisposable.c(callbackObserver);
    }

    /**
     * The country sent is always the device locale's, not getCountry(). The reply goes to
     * LoginResponseConsumer, and failures or a reply later than 3000 ms go to
     * VerifyUserErrorHandler.
     */
    public final void loginUser(String login, String type, String timeZone) {
        String country = this.mainView.getResources().getConfiguration().locale.getCountry();
        bc.a_2 compositeDisposable = new bc.a_2();
        io.reactivex.Observable observable = this.api.verifyUser(this.context, login, type, timeZone, country).timeout(3000L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(mainthread.AndroidSchedulers.getMainThreadScheduler());
        dc.b_2 onSuccess = new LoginResponseConsumer(this, compositeDisposable, 0);
        dc.b_2 onError = new VerifyUserErrorHandler(this, compositeDisposable);
        io.reactivex.functions.Action onComplete = rx.functions.Functions.EMPTY_ACTION;
        io.reactivex.functions.Consumer onSubscribe = rx.functions.Functions.EMPTY_CONSUMER;
        io.reactivex.internal.observers.LambdaObserver callbackObserver = new io.reactivex.internal.observers.LambdaObserver(onSuccess, onError, onComplete, onSubscribe);
        observable.subscribe(callbackObserver);
        compositeDisposable.c(callbackObserver);
    }

    /**
     * Replaces the stored fields list and the three figure lists with new empty ArrayLists.
     */
    public final void resetLists() {
        this.storage.setFields(new ArrayList<>());
        this.storage.setFigure1(new ArrayList<>());
        this.storage.setFigure2(new ArrayList<>());
        this.storage.setFigure3(new ArrayList<>());
    }

    /**
     * Chooses the login, type and time zone for loginUser from the stored login. A stored login is
     * reused, a missing login becomes a random UUID that is saved first, and a missing type
     * becomes "-1". Nothing happens while the checkLoginInfoKey preference is true, and each path
     * logs its own Analytics label before sending.
     */
    public final void verifyUser() {
        LoginItem loginItem;
        String login;
        String defaultType = "-1";
        if (this.storage.prefs.getBoolean(this.storage.checkLoginInfoKey, false)) return;
        // A stored login is reused with its own type
        if (!this.storage.prefs.getBoolean(this.storage.checkLoginInfoKey, false) && this.storage.getLoginInfo() != null && this.storage.getLoginInfo().getLogin() != null) {
            loginItem = this.storage.getLoginInfo();
            Analytics.instance.log("2.6");
            t2.c_2.g(loginItem);
            login = loginItem.getLogin();
            t2.c_2.h(login, "logItem!!.login");
            String type = loginItem.getType();
            // For example, a stored login with no type is sent with type "-1".
            if (type == null) {
                type = "-1";
            }
            // The time zone is taken at call time from TimeZoneUtils, not from storage.
            String timeZone = TimeZoneUtils.getCurrentTimeZoneStringHours();
            t2.c_2.h(timeZone, "getCurrentTimeZoneStringHours()");
            this.loginUser(login, type, timeZone);
            return;
        }
        // True only when a stored login has a non-null token.
        boolean hasToken = this.storage.getLoginInfo() != null ? (this.storage.getLoginInfo() == null ? null : this.storage.getLoginInfo().getToken()) != null : false;
        if (!hasToken) {
            String tempType;
            Analytics.instance.log("2.4");
            if (this.storage.getLoginInfo() != null && (this.storage.getLoginInfo() == null ? null : this.storage.getLoginInfo().getToken()) != null) {
                login = this.storage.getLoginInfo() == null ? null : this.storage.getLoginInfo().getLogin();
                t2.c_2.g(login);
                tempType = "temp";
                String tokenTimeZone = TimeZoneUtils.getCurrentTimeZoneStringHours();
                t2.c_2.h(tokenTimeZone, "getCurrentTimeZoneStringHours()");
                this.loginUser(login, tempType, tokenTimeZone);
                return;
            }
            // No usable login yet: register a temporary one with a random id
            LoginItem newItem = new LoginItem();
            String newLogin = UUID.randomUUID().toString();
            t2.c_2.h(newLogin, "randomUUID().toString()");
            newItem.setLogin(newLogin);
            // Saved before the request, so a later call that finds this login takes the reuse
            // branch above.
            this.storage.setLoginInfo(newItem);
            newLogin = newItem.getLogin();
            t2.c_2.h(newLogin, "item.login");
            // New logins are sent with the "temp" type, unlike reused ones.
            tempType = "temp";
            String newTimeZone = TimeZoneUtils.getCurrentTimeZoneStringHours();
            t2.c_2.h(newTimeZone, "getCurrentTimeZoneStringHours()");
            this.loginUser(newLogin, tempType, newTimeZone);
            return;
        }
        // Reached with a stored token but no stored login, because a non-null login already
        // returned through the first branch.
        loginItem = this.storage.getLoginInfo();
        Analytics.instance.log("2.7");
        t2.c_2.g(loginItem);
        login = loginItem.getLogin();
        // A token without a login gets a random login, stored before the request as above.
        if (login == null) {
            login = UUID.randomUUID().toString();
            loginItem.setLogin(login);
            this.storage.setLoginInfo(loginItem);
        }
        t2.c_2.h(login, "logItem!!.login");
        String storedType = loginItem.getType();
        // A missing type falls back to defaultType "-1", as in the first branch.
        if (storedType == null) {
            storedType = defaultType;
        }
        String storedTimeZone = TimeZoneUtils.getCurrentTimeZoneStringHours();
        t2.c_2.h(storedTimeZone, "getCurrentTimeZoneStringHours()");
        this.loginUser(login, storedType, storedTimeZone);
    }
}
