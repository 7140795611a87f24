// Stand-in for Play Core's ReviewInfo: an opaque token between request and launch.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
