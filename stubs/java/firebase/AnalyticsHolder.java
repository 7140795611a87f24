// Stand-in for firebase-analytics-ktx's cached instance behind Firebase.analytics (the instance and its lock),
// which the code reads directly.
package firebase;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsHolder {
    public static volatile FirebaseAnalytics analytics;
    public static final Object lock = new Object();

    private AnalyticsHolder() {
    }
}
