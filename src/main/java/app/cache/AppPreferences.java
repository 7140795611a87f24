/*
 * Stores app state in one private SharedPreferences file: the best score, board and figure states
 * as comma-joined integer lists, login info and purchases as Gson JSON, rating-prompt flags and a
 * log set. Each setter writes with apply(). That updates the in-memory values at once and writes
 * to disk in the background, so a getter called right after sees the new value. Lists go in
 * through joinIntegers and come out through parseIntegers, so both must keep the same
 * trailing-comma format. The score is XORed with a string resource and Base64-encoded before it is
 * stored, and getPoints reverses this.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import app.checks.Checks;
import app.market.PurchaseInfo;
import app.media.ByteCipher;
import com.google.gson.Gson;
import kotlin.text.StringsKt;

import com.talnero.talnero.R;
import com.talnero.talnero.data.model.LoginItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Class for reading and writing data to the preferences.
 */
public final class AppPreferences {

    /**
     * Kept for reading the string resource that getPoints and setPoints use as the XOR key.
     */
    public final Context context;
    public SharedPreferences prefs;

    public final String maxPointsKey;
    public final String fieldsKey;
    public final String figure1Key;
    public final String figure2Key;
    public final String figure3Key;
    public final String loginInfoKey;
    public final String checkLoginInfoKey;
    public final String firstEntryKey;
    public final String reviewsLastRequestKey;

    public final String showRatingAppKey;
    public final String showRewardForRatingKey;
    public final String dateShowAlertRatingKey;

    public final String logListKey;

    public AppPreferences(Context context) {
        this.context = context;

        maxPointsKey = "PREF_KEY_MAX_POINTS";
        fieldsKey = "PREF_KEY_STATE_FIELDS";
        figure1Key = "PREF_KEY_STATE_FIGURE1";
        figure2Key = "PREF_KEY_STATE_FIGURE2";
        figure3Key = "PREF_KEY_STATE_FIGURE3";
        loginInfoKey = "PREF_KEY_LOGIN_INFO";
        checkLoginInfoKey = "PREF_KEY_IS_CHECK_LOGIN_INFO";
        firstEntryKey = "PREF_KEY_FIRST_ENTRY";
        reviewsLastRequestKey = "PREF_KEY_REVIEWS_LAST_REQUEST";
        showRatingAppKey = "PREF_KEY_SHOW_RATING_APP";
        showRewardForRatingKey = "PREF_KEY_SHOW_REWARD_FOR_RATING";
        dateShowAlertRatingKey = "PREF_KEY_DATE_SHOW_ALERT_RATING";
        logListKey = "PREF_KEY_LOG_LIST";

        // All keys live in this one file, opened in private mode, so every instance built from the
        // same app context reads and writes the same data.
        SharedPreferences preferences = context.getSharedPreferences(
                "PREF_APP_NAME",
                Context.MODE_PRIVATE
        );
        Checks.checkExpressionValueIsNotNull(preferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        prefs = preferences;
    }

    /**
     * Returns a new sorted TreeSet built from the stored set, or null when nothing is stored under
     * the key.
     */
    public final TreeSet<String> getLogList() {
        Set<String> defaultAsSet = null;
        if(prefs.getStringSet(logListKey, defaultAsSet) != null)
            return new TreeSet<String>(prefs.getStringSet(logListKey, defaultAsSet));
        else
            return null;
    }

    public final long getDateShowAlertRating() {
        return prefs.getLong(dateShowAlertRatingKey, 0);
    }

    /**
     * Returns null when no login info has been stored; otherwise the JSON written by setLoginInfo
     * is parsed back into a LoginItem.
     */
    public final LoginItem getLoginInfo() {
        Gson gson = new Gson();
        String r = prefs.getString(loginInfoKey, null);

        return r == null ? null : gson.fromJson(r, LoginItem.class);
    }

    public final List<Integer> getFields() {
        String defValue = "";
        String r = prefs.getString(fieldsKey, defValue);

        return parseIntegers(r);
    }

    public final List<Integer> getFigure1() {
        String defValue = "";
        String r = prefs.getString(figure1Key, defValue);

        List<Integer> result = parseIntegers(r);
        // A list of exactly three values gets 1 appended as a fourth, so stored "2,5,7," reads
        // back as [2, 5, 7, 1]; any other length is returned as parsed.
        if (result.size() == 3) {
            result.add(1);
        }

        return result;
    }

    public final List<Integer> getFigure2() {
        String defValue = "";
        String r = prefs.getString(figure2Key, defValue);

        List<Integer> result = parseIntegers(r);
        // Same three-value padding as getFigure1.
        if (result.size() == 3) {
            result.add(1);
        }

        return result;
    }

    public final List<Integer> getFigure3() {
        String defValue = "";
        String r = prefs.getString(figure3Key, defValue);

        List<Integer> result = parseIntegers(r);
        // Same three-value padding as getFigure1.
        if (result.size() == 3) {
            result.add(1);
        }

        return result;
    }

    /**
     * Returns "0" when nothing is stored. A value of "0" or one made only of digits is returned as
     * stored. Any other value is treated as the Base64 text from setPoints: it is decoded, XORed
     * with the same resource string and turned back into a String.
     */
    public final String getPoints() {
        String maxPoints = String.valueOf(prefs.getString(maxPointsKey, "0"));
        if (!Checks.areEqual(maxPoints, "0") && !TextUtils.isDigitsOnly(maxPoints)) {
            String key = context.getResources().getString(R.string.a2);
            byte[] xor = ByteCipher.xor(Base64.decode(maxPoints, Base64.DEFAULT), key.getBytes());
            maxPoints = new String(xor);
        }

        return maxPoints;
    }

    public final boolean isShowRatingApp() {
        return prefs.getBoolean(showRatingAppKey, true);
    }

    /**
     * Writes each value followed by a comma, so [3, 4] becomes "3,4," and an empty list becomes
     * "". parseIntegers depends on that trailing comma.
     */
    public final String joinIntegers(List<Integer> list) {
        String string = "";
        for (int fs : list) {
            Integer fsInt = new Integer(fs);
            string += fsInt + ",";
        }

        return string;
    }

    /**
     * Parses each JSON string written by setMyPurchases into a PurchaseInfo, with an empty set as
     * the default. The result follows the stored set's iteration order, not the order in which
     * purchases were saved.
     */
    public final List<PurchaseInfo> getMyPurchases() {
        Set<String> emptyMyPurchase = new HashSet<>();
        Set<String> r = prefs.getStringSet("strMyPurchases", emptyMyPurchase);

        List<PurchaseInfo> result = new ArrayList<>();
        Gson gson = new Gson();
        Checks.checkNotNull(r);
        for (String itemAsJson : r) {
            PurchaseInfo item = gson.fromJson(itemAsJson, PurchaseInfo.class);
            Checks.checkExpressionValueIsNotNull(item, "gson.fromJson(r, MyPurchase::class.java)");
            result.add(item);
        }

        return result;
    }

    public final void setCheckLoginInfo(boolean b) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(checkLoginInfoKey, b).apply();
    }

    public final void setShowRatingApp(boolean showRatingApp) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(showRatingAppKey, showRatingApp).apply();
    }

    public final void setLoginInfo(LoginItem loginItem) {
        Gson gson = new Gson();
        String loginItemAsString = gson.toJson(loginItem);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(loginInfoKey, loginItemAsString).apply();
    }

    public final void setShowRewardForRating(boolean b) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(showRewardForRatingKey, b).apply();
    }

    public final void setFields(List<Integer> list) {
        String r = joinIntegers(list);
        prefs.edit().putString(fieldsKey, r).apply();
    }

    public final void setFigure1(List<Integer> list) {
        Checks.checkParameterIsNotNull(list, "list");
        String r = joinIntegers(list);
        prefs.edit().putString(figure1Key, r).apply();
    }

    public final void setFigure2(List<Integer> list) {
        Checks.checkParameterIsNotNull(list, "list");
        String r = joinIntegers(list);
        prefs.edit().putString(figure2Key, r).apply();
    }

    public final void setFigure3(List<Integer> list) {
        Checks.checkParameterIsNotNull(list, "list");
        String r = joinIntegers(list);
        prefs.edit().putString(figure3Key, r).apply();
    }

    /**
     * XORs the string's bytes with the bytes of the resource string and stores the result as
     * Base64 text, which getPoints decodes.
     */
    public final void setPoints(String points) {
        Checks.checkParameterIsNotNull(points, "points");
        String key = context.getResources().getString(R.string.a2);
        byte[] xor = ByteCipher.xor(points.getBytes(), key.getBytes());
        String encrypt = Base64.encodeToString(xor, Base64.DEFAULT);
        prefs.edit().putString(maxPointsKey, encrypt).apply();
    }

    /**
     * Returns an empty list for null or empty input. Otherwise it counts the commas and takes one
     * number per comma from the front, so "3,4," gives [3, 4]. Text after the last comma is
     * dropped, so "3,4" gives [3]. A non-numeric or empty piece throws NumberFormatException.
     */
    public final List<Integer> parseIntegers(String str) {
        List<Integer> result = new ArrayList<>();
        if(str != null && str.length() != 0) {
            // one number per comma
            int count = str.length() - StringsKt.replace(str, ",", "", false).length();
            int i = 0;

            while (i < count) {
                i++;
                int lastPos = StringsKt.indexOf(str, ",", 0, false);
                String intStr = str.substring(0, lastPos);
                result.add(Integer.parseInt(intStr));
                str = str.substring(lastPos + 1);
            }
        }

        return result;
    }

    /**
     * An empty list returns before any write, so purchases saved earlier stay in place. Items that
     * serialise to identical JSON collapse into one entry of the set.
     */
    public final void setMyPurchases(List<? extends PurchaseInfo> purchases) {
        if(purchases.size() == 0) {
            return;
        }

        Gson gson = new Gson();
        Set<String> r = new HashSet<>();
        for (PurchaseInfo item : purchases) {
            String itemAsJson = gson.toJson(item);
            Checks.checkExpressionValueIsNotNull(itemAsJson, "gson.toJson(item)");
            r.add(itemAsJson);
        }

        // Replaces the whole stored set, so any purchase missing from this list is dropped.
        prefs.edit().putStringSet("strMyPurchases", r).apply();
    }
}
