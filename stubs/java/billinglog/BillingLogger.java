// Stand-in for Play Billing's internal logger (com.android.billingclient:billing 4.0, shrunk): a warning
// goes to the Android log.
package billinglog;

import android.util.Log;

public final class BillingLogger {
    private BillingLogger() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
