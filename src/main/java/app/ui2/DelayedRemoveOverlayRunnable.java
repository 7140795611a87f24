/*
 * Adds a pause before a score overlay is removed. When run, it schedules a RemoveOverlayRunnable
 * for the same overlay and container.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DelayedRemoveOverlayRunnable implements Runnable {

    public final ScoreOverlayView overlayView;
    public final ConstraintLayout mainBox;

    public final void run() {
        ScoreOverlayView view = overlayView;
        ConstraintLayout mainBox = this.mainBox;
        // Posting to the main looper keeps the removal on the UI thread. The 200 ms comes after
        // 100 ms up and 100 ms down, so removal happens about 400 ms after the pulse starts.
        new Handler(Looper.getMainLooper()).postDelayed(new RemoveOverlayRunnable(view, mainBox), 200L);
    }

    public DelayedRemoveOverlayRunnable( ScoreOverlayView overlayView,  ConstraintLayout mainBox) {
        this.overlayView = overlayView;
        this.mainBox = mainBox;
    }
}
