/*
 * InterstitialManager asks getActivity before each show and skips the ad when it gets null.
 */
package ads;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The screen an interstitial may be shown over, held weakly so the manager does not keep it alive.
 */
public final class ActivityProvider {
    private final WeakReference<Activity> activity;

    public ActivityProvider(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /** The screen, or null once it is gone or finishing. */
    public Activity getActivity() {
        Activity current = activity.get();
        // A finishing screen counts the same as a collected one, so no ad is shown over a screen
        // that is closing.
        return current == null || current.isFinishing() ? null : current;
    }
}
