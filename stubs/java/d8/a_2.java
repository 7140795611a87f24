// Stand-in for firebase-analytics-ktx's holder of the shared instance behind Firebase.analytics, under its
// shrunk name: a is the FirebaseAnalytics (null until first use), b the lock it is created under.
package d8;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class a_2 {
    public static volatile FirebaseAnalytics a;
    public static final Object b = new Object();

    private a_2() {
    }
}
