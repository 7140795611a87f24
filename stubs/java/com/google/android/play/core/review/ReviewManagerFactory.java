// Stand-in for Play Core's in-app review (com.google.android.play:review): no Play Store here, so the
// flow completes at once without showing anything.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
