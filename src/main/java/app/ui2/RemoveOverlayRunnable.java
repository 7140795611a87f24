/*
 * The final step of the overlay chain: it hides the overlay and takes it out of mainBox.
 */
package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RemoveOverlayRunnable implements Runnable {

    public final ScoreOverlayView overlayView;
    public final ConstraintLayout mainBox;

    public void run() {
        // The overlay is set to GONE before removeView, so it stops being drawn and laid out even
        // in the step before it is detached.
        this.overlayView.setVisibility(8);
        this.mainBox.removeView(this.overlayView);
    }

    public RemoveOverlayRunnable( ScoreOverlayView overlayView,  ConstraintLayout mainBox) {
        this.overlayView = overlayView;
        this.mainBox = mainBox;
    }
}
