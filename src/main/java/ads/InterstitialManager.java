/*
 * Static, process-wide state ties one show to one callback: showInterstitial stores the callback
 * in pending and installs LISTENER, and LISTENER's close or show-failure event forwards to
 * adListener and then releases pending through finish. activityProvider and adListener are set
 * from outside and may be null at any time.
 */
package ads;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import logging.Analytics;

/**
 * Shows an IronSource interstitial and calls back when it is over. With no screen or no ad ready,
 * it requests one for next time and calls back at once.
 */
public final class InterstitialManager {
    public interface Callback {
        void onAdClosed();
    }

    public static ActivityProvider activityProvider;
    public static AdListener adListener;
    private static Callback pending;

    private static final InterstitialListener LISTENER = new InterstitialListener() {
        @Override
        public void onInterstitialAdClosed() {
            if (adListener != null) {
                adListener.onInterstitialAdClosed();
            }
            // A new ad is requested after each close so one can be ready for the next show; a
            // failed show does not request one here.
            IronSource.loadInterstitial();
            finish();
        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError error) {
            Analytics.INSTANCE.log("interstitial " + error.getErrorMessage());
            if (adListener != null) {
                adListener.onInterstitialAdShowFailed(error);
            }
            finish();
        }
    };

    private InterstitialManager() {
    }

    public static void showInterstitial(Callback callback) {
        if (activityProvider == null || activityProvider.getActivity() == null || !IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial();
            callback.onAdClosed();
            return;
        }
        pending = callback;
        IronSource.setInterstitialListener(LISTENER);
        IronSource.showInterstitial();
    }

    private static void finish() {
        // pending is cleared before the callback runs, so a callback that starts another show
        // keeps its new pending, and a second event for the same show calls nothing.
        Callback callback = pending;
        pending = null;
        if (callback != null) {
            callback.onAdClosed();
        }
    }
}
