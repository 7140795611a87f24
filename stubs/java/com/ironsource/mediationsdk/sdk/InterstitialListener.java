// Stand-in for the IronSource mediation SDK's interstitial callbacks: the two the app handles.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * IronSource's interface declares more callbacks.
 */
public interface InterstitialListener {
    void onInterstitialAdClosed();

    void onInterstitialAdShowFailed(IronSourceError error);
}
