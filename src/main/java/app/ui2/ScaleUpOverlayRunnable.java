/*
 * Starts the overlay pulse. It grows a ScoreOverlayView to 1.2 scale over 100 ms, then hands the
 * view, its animator and mainBox to ScaleDownOverlayRunnable.
 */
package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class ScaleUpOverlayRunnable implements Runnable {

    public final ScoreOverlayView overlayView;
    public final ConstraintLayout mainBox;

    public final void run() {
        ScoreOverlayView view = overlayView;
        ConstraintLayout mainBox = this.mainBox;
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
        animator.scaleX(1.2f);
        animator.scaleY(1.2f);
        animator.setDuration(100L);
        // The same animator is passed on, so the shrink step can set scaleY on it after this grow
        // has ended.
        animator.withEndAction(new ScaleDownOverlayRunnable(view, animator, mainBox));
    }

    public ScaleUpOverlayRunnable( ScoreOverlayView overlayView,  ConstraintLayout mainBox) {
        this.overlayView = overlayView;
        this.mainBox = mainBox;
    }
}
