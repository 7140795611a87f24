// Stand-in for the IronSource SDK's integration check: there is no SDK to verify, so it does nothing.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;

public final class IntegrationHelper {
    private IntegrationHelper() {
    }

    /**
     * Logs nothing, unlike IronSource's check.
     */
    public static void validateIntegration(Activity activity) {
    }
}
