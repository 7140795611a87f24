// Stand-in for the IronSource mediation SDK: no ads are served; it only keeps the calls the app makes.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class IronSource {
    private IronSource() {
    }

    public enum AD_UNIT {
        INTERSTITIAL
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    /** No interstitial is ever loaded, so none is ready. */
    public static boolean isInterstitialReady() {
        return false;
    }

    public static void loadInterstitial() {
    }

    /**
     * The listener is dropped, so no callback ever fires here; IronSource calls it after each
     * show.
     */
    public static void setInterstitialListener(InterstitialListener listener) {
    }

    public static void showInterstitial() {
    }
}
