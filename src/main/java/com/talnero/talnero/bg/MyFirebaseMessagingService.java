/*
 * Pushes a new Firebase messaging token to the game server for the signed-in user. onNewToken
 * reads the saved login record as JSON from private preferences. It does nothing when there is no
 * record, the record has no auth token, or the stored fcm already matches the new token. Otherwise
 * it writes the new fcm into the record, saves it back, and sends a GET request that carries the
 * user's fields as path, header and query values.
 */
package com.talnero.talnero.bg;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.disposables.CompositeDisposable;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.data.model.ResponseBoolean;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;

import app.request.RequestBuilder;

import mainthread.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import checks.Checks;

import model.value.UpdateSuccessConsumer;

import errors.ErrorConsumer;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        Context context = getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences(
                "PREF_APP_NAME", Context.MODE_PRIVATE);

        // A new client is built on every call, with retries on connection failure and redirects
        // turned on.
        OkHttpClient newClient = new OkHttpClient();
        OkHttpClient.Builder clientBuilder = newClient.newBuilder();
        clientBuilder.retryOnConnectionFailure(true);
        clientBuilder.followRedirects(true);
        OkHttpClient okHttpClient = clientBuilder.build();

        Gson jsonMapper = new Gson();
        LoginItem user = null;
        String loginInfo = sharedPref.getString("PREF_KEY_LOGIN_INFO", null);
        if (loginInfo != null) {
            user = jsonMapper.fromJson(loginInfo, LoginItem.class);
        }
        // Only a record with an auth token is updated; otherwise the new token is neither saved
        // locally nor sent.
        if (user != null && user.getToken() != null) {
            if (!Checks.areEqual(user.getFcm(), token)) {
                user.setFcm(token);
                String json_update_user = new Gson().toJson(user);
                // The record is saved with apply() before the request is made, so the stored fcm
                // changes even if the server call later fails.
                sharedPref.edit().putString(
                        "PREF_KEY_LOGIN_INFO", json_update_user).apply();

                CompositeDisposable disposable = new CompositeDisposable();
                // Each {name} placeholder in this URL is matched by a pathParams key set below.
                RequestBuilder.GetRequestBuilder requestBuilder =
                        new RequestBuilder.GetRequestBuilder("https://game-api.example/game_cube" +
                                "/v1/UpdateUser/{id_user}/{authorizationType}/{ad_block}" +
                                "/{best_result}");
                requestBuilder.client = okHttpClient;
                requestBuilder.addHeaderParam("Authorization", user.getToken());
                requestBuilder.addHeaderParam("id_user", user.getIdUser());
                requestBuilder.pathParams.put("id_user", user.getIdUser());
                requestBuilder.pathParams.put("authorizationType", user.getType());
                requestBuilder.pathParams.put("ad_block", user.getAd_block());
                requestBuilder.pathParams.put("best_result", user.getBest_result());
                requestBuilder.queryParams.put("login", user.getLogin());
                requestBuilder.queryParams.put("fcm", user.getFcm());
                RequestBuilder request = new RequestBuilder(requestBuilder);

                // The request runs on the io scheduler and its result is delivered on the
                // main-thread scheduler; both consumers receive the same CompositeDisposable.
                disposable.add(request.asObservable(ResponseBoolean.class)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.getMainThreadScheduler())
                                    .subscribe(new UpdateSuccessConsumer(disposable),
                                       new ErrorConsumer(disposable)));
            }
        }
    }
}
