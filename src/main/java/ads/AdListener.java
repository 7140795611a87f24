/*
 * Lets a screen handle only the interstitial events it needs, since the two callbacks
 * InterstitialManager forwards have empty defaults here.
 */
package ads;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Interstitial events for the host screen; each is optional.
 */
public interface AdListener extends InterstitialListener {
    @Override
    default void onInterstitialAdClosed() {
    }

    @Override
    default void onInterstitialAdShowFailed(IronSourceError error) {
    }
}
