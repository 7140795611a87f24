/*
 * Runs when a click animation ends and shows RateAppDialog on the activity's fragment manager. Its
 * OnRatedListener writes the rating time to preferences and clears the rating-reward flag, both
 * through the presenter's storage.
 */
package app.rating;

import app.cache.AppPreferences;

import com.talnero.talnero.ui.start_activity.StartActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import rating.RateAppDialog;

import time.TimeZoneUtils;

import app.ui.DialogUtils;

/**
 * Opens the rating dialog. Rating records the current time and turns off the reward offered for
 * rating.
 */
public final class RateAppClickCallback implements DialogUtils.AnimationEndListener {
    public final StartActivity activity;

    public RateAppClickCallback(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onAnimationEnd() {
        // Copied to a local so the anonymous listener can use it.
        StartActivity tmp_activity = this.activity;
        RateAppDialog tmp_dialog = new RateAppDialog();
        // The listener is set before show, so it is in place from the moment the dialog appears.
        tmp_dialog.listener = new RateAppDialog.OnRatedListener() {
                @Override
                public void onRated() {
                    long tmp_millis = TimeZoneUtils.currentTimeMillis();
                    SimpleDateFormat tmp_simpleDateFormat = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy");
                    tmp_simpleDateFormat.format(new Date(tmp_millis));
                    AppPreferences tmp_pref = tmp_activity.getPresenter().storage;
                    long tmp_millis_2 = TimeZoneUtils.currentTimeMillis();
                    // Stores the current time in milliseconds under the alert-rating key. apply
                    // writes asynchronously.
                    tmp_pref.prefs.edit().putLong(tmp_pref.dateShowAlertRatingKey, tmp_millis_2).apply();
                    // Clearing this flag stops the rating reward from being offered again.
                    tmp_activity.getPresenter().storage.setShowRewardForRating(false);
                }
            };
        // The canonical class name serves as the fragment tag.
        tmp_dialog.show(this.activity.getSupportFragmentManager(), RateAppDialog.class.getCanonicalName());
    }
}
