/*
 * Builds the game server's endpoints on one shared OkHttpClient. Most methods start from get,
 * which prefixes BASE_URL and, given a LoginItem, adds the Authorization and id_user headers and
 * fills {id_user}; each method then fills its own path and query parameters and hands the builder
 * to RequestBuilder. sendLog alone is a POST and sets the same headers by hand. Several methods
 * only forward to another one with the same arguments.
 */
package app.api;

import android.content.Context;

import app.media.ByteCipher;
import app.request.RequestBuilder;

import com.talnero.talnero.data.model.AchievementUserResponse;
import com.talnero.talnero.data.model.AllBoostsResponse;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.data.model.LoginResponse;
import com.talnero.talnero.data.model.ResponseBoolean;
import com.talnero.talnero.data.model.RewardsByUserResponse;
import com.talnero.talnero.data.model.RewardsInfoResponse;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;

/**
 * Requests to the game server. Each method builds its request with RequestBuilder and returns a
 * cold Observable: the request runs when it is subscribed. The system property talnero.server
 * points every request at another origin (see RequestBuilder.toServer).
 */
public class GameApi {

    public static final String BASE_URL = "https://api.example/game_cube/v1/";

    /**
     * Default client; redirects are followed (also from https to http).
     */
    public final OkHttpClient client;

    public GameApi() {
        // One client serves every request, so all builders made by get and sendLog share its
        // connection pool.
        this.client = new OkHttpClient();
    }

    /**
     * Sign-in, or registration of a new login. The app's hash key goes along for the server to
     * check.
     */
    public Observable<LoginResponse> verifyUser(Context context, String login, String type, String timeZone, String country) {
        // A null user leaves out the Authorization and id_user headers, so sign-in sends no token;
        // every path value here comes from the arguments instead.
        RequestBuilder.GetRequestBuilder builder = get("VerifyUser/{login}/{type}/{timeZone}/{country}", null);
        builder.pathParams.put("login", login);
        builder.pathParams.put("type", type);
        builder.pathParams.put("timeZone", timeZone);
        builder.pathParams.put("country", country);
        builder.queryParams.put("hash_key", ByteCipher.getHashKey(context));
        return new RequestBuilder(builder).asObservable(LoginResponse.class);
    }

    public Observable<AllBoostsResponse> getBoostActivity(LoginItem user) {
        RequestBuilder.GetRequestBuilder builder = get("AllBoosts/{id_user}", user);
        // get has already put the token and id in the headers and filled {id_user}, so this
        // endpoint needs nothing more.
        return new RequestBuilder(builder).asObservable(AllBoostsResponse.class);
    }

    /**
     * Adds count (e.g. "-1" for one used) to the boost boostName (the game sends the boost's id, "1".."5").
     */
    public Observable<ResponseBoolean> updateBoost(LoginItem user, String boostName, String count, String source) {
        RequestBuilder.GetRequestBuilder builder = get("UpdateBoost/{id_user}/{name_boost}/{COUNT}/{SOURCE}", user);
        builder.pathParams.put("name_boost", boostName);
        builder.pathParams.put("COUNT", count);
        builder.pathParams.put("SOURCE", source);
        return new RequestBuilder(builder).asObservable(ResponseBoolean.class);
    }

    /**
     * Adds count to the boost with id idBoost (id 6 switches the ads off).
     */
    public Observable<ResponseBoolean> addBoost(LoginItem user, String idBoost, String count, String source) {
        RequestBuilder.GetRequestBuilder builder = get("AddBoost/{id_user}/{id_boost}/{COUNT}/{SOURCE}", user);
        builder.pathParams.put("id_boost", idBoost);
        builder.pathParams.put("COUNT", count);
        builder.pathParams.put("SOURCE", source);
        return new RequestBuilder(builder).asObservable(ResponseBoolean.class);
    }

    /**
     * The goods bought in the shop, added as boosts.
     */
    public Observable<ResponseBoolean> requestGoods(LoginItem user, String idBoost, String count, String source) {
        // The same AddBoost request as addBoost with the same arguments, so a purchase reaches the
        // server exactly like any other added boost.
        return addBoost(user, idBoost, count, source);
    }

    /**
     * The world and country places that maxPoints takes.
     */
    public Observable<AchievementUserResponse> getAchievement(LoginItem user, String maxPoints) {
        RequestBuilder.GetRequestBuilder builder = get("Achievement/{id_user}/{COUNT}", user);
        // maxPoints fills {COUNT}, so any score can be ranked, not only the user's own.
        builder.pathParams.put("COUNT", maxPoints);
        return new RequestBuilder(builder).asObservable(AchievementUserResponse.class);
    }

    /**
     * The places of the user's own best result.
     */
    public Observable<AchievementUserResponse> loadAchievementUser(LoginItem user) {
        // best_result is read at call time, so the places match whatever the LoginItem holds then;
        // e.g. a best_result of "1200" asks for the places of 1200 points.
        return getAchievement(user, user.getBest_result());
    }

    public Observable<RewardsByUserResponse> getRewardsForUser(String idUser) {
        RequestBuilder.GetRequestBuilder builder = get("RewardsByUser/{id_user}", null);
        // With only an id and no LoginItem there is no token, so just the id_user header is sent;
        // the same id also fills the path.
        builder.addHeader("id_user", idUser);
        builder.pathParams.put("id_user", idUser);
        return new RequestBuilder(builder).asObservable(RewardsByUserResponse.class);
    }

    /**
     * The boosts each day of the daily-rewards week gives.
     */
    public Observable<RewardsInfoResponse> getRewardsInfo() {
        // No user is involved, so neither the Authorization nor the id_user header is sent.
        return new RequestBuilder(get("RewardsInfo", null)).asObservable(RewardsInfoResponse.class);
    }

    /**
     * Collects the reward of that day; the server adds its boosts.
     */
    public Observable<ResponseBoolean> consumeReward(LoginItem user, int day) {
        RequestBuilder.GetRequestBuilder builder = get("ConsumeReward/{id_user}/{day}", user);
        // The day becomes its decimal string, e.g. day 3 gives the path segment "3".
        builder.pathParams.put("day", String.valueOf(day));
        return new RequestBuilder(builder).asObservable(ResponseBoolean.class);
    }

    /**
     * Sends the user's type, ad_block, best_result, login and push token.
     */
    public Observable<ResponseBoolean> updateUser(LoginItem user) {
        RequestBuilder.GetRequestBuilder builder = get("UpdateUser/{id_user}/{authorizationType}/{ad_block}/{best_result}", user);
        builder.pathParams.put("authorizationType", user.getType());
        builder.pathParams.put("ad_block", user.getAd_block());
        builder.pathParams.put("best_result", user.getBest_result());
        builder.queryParams.put("login", user.getLogin());
        builder.queryParams.put("fcm", user.getFcm());
        return new RequestBuilder(builder).asObservable(ResponseBoolean.class);
    }

    public Observable<ResponseBoolean> updateLogin(LoginItem user) {
        // The same request as updateUser, so changing the login also resends type, ad_block,
        // best_result and the push token.
        return updateUser(user);
    }

    /**
     * Uploads one remote log line as the form field log.
     */
    public Observable<ResponseBoolean> sendLog(LoginItem user, String log) {
        // get only builds GET requests, so this POST is set up by hand with the same client,
        // headers and {id_user} value that get would add.
        RequestBuilder.PostRequestBuilder builder = new RequestBuilder.PostRequestBuilder(BASE_URL + "Log/{id_user}");
        builder.client = this.client;
        builder.addHeader("Authorization", user.getToken());
        builder.addHeader("id_user", user.getIdUser());
        builder.pathParams.put("id_user", user.getIdUser());
        builder.bodyParams.put("log", log);
        return new RequestBuilder(builder).asObservable(ResponseBoolean.class);
    }

    /**
     * A GET builder on this client; with a user, its token and id go as headers and the id fills
     * {id_user}.
     */
    private RequestBuilder.GetRequestBuilder get(String path, LoginItem user) {
        // A null user leaves {id_user} unfilled, so a caller that passes null but uses that
        // placeholder, like getRewardsForUser, fills it itself.
        RequestBuilder.GetRequestBuilder builder = new RequestBuilder.GetRequestBuilder(BASE_URL + path);
        builder.client = this.client;
        if (user != null) {
            builder.addHeader("Authorization", user.getToken());
            builder.addHeader("id_user", user.getIdUser());
            builder.pathParams.put("id_user", user.getIdUser());
        }
        return builder;
    }
}
