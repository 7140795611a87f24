/*
 * The second step of the overlay pulse. It returns a ScoreOverlayView from 1.2 to 1.0 scale over
 * 100 ms, then starts the delayed removal.
 */
package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class ScaleDownOverlayRunnable implements Runnable {

    public final ScoreOverlayView overlayView;
    public final ViewPropertyAnimatorCompat animator;
    public final ConstraintLayout mainBox;

    public final void run() {
        ScoreOverlayView view = overlayView;
        ViewPropertyAnimatorCompat animator = this.animator;
        ConstraintLayout mainBox = this.mainBox;
        // scaleX, the duration and the end action go on the view's own animator. scaleY goes on
        // the animator handed over by ScaleUpOverlayRunnable.
        ViewPropertyAnimatorCompat viewAnimator = ViewCompat.animate(view);
        viewAnimator.scaleX(1.0f);
        animator.scaleY(1.0f);
        viewAnimator.setDuration(100L);
        // When the shrink ends, DelayedRemoveOverlayRunnable waits 200 ms and then removes the
        // overlay. That gives the chain 100 + 100 + 200 = 400 ms in total.
        viewAnimator.withEndAction(new DelayedRemoveOverlayRunnable(view, mainBox));
    }

    public ScaleDownOverlayRunnable( ScoreOverlayView overlayView,  ViewPropertyAnimatorCompat animator,  ConstraintLayout mainBox) {
        this.overlayView = overlayView;
        this.animator = animator;
        this.mainBox = mainBox;
    }
}
