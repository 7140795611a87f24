package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;

import compat.ViewAnimator;
import compat.ViewCompat;

/**
 * Second step of the overlay pop: scales the overlay back to 1.0 over 100 ms.
 */
public final class ScaleDownOverlayRunnable implements Runnable {

    public final ScoreOverlayView overlayView;
    public final ViewAnimator animator;
    public final ConstraintLayout mainBox;

    public final void run() {
        ScoreOverlayView view = overlayView;
        ViewAnimator animator = this.animator;
        ConstraintLayout mainBox = this.mainBox;
        ViewAnimator ddd = ViewCompat.animate(view);
        ddd.scaleX(1.0f);
        animator.scaleY(1.0f);
        ddd.setDuration((long) 100);
        // Removal is scheduled only after the shrink ends, through DelayedRemoveOverlayRunnable's
        // 200 ms delay.
        ddd.withEndAction(new DelayedRemoveOverlayRunnable(view, mainBox));
    }

    public ScaleDownOverlayRunnable( ScoreOverlayView overlayView,  ViewAnimator animator,  ConstraintLayout mainBox) {
        this.overlayView = overlayView;
        this.animator = animator;
        this.mainBox = mainBox;
    }
}
