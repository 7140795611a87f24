/*
 * Shrinks a ComboScoreView back to scale 1.0 over 100 ms, then passes it to
 * DelayedRemoveScoreRunnable. That runnable removes the view from mainBox after a further 200 ms.
 */
package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import compat.ViewAnimator;

public final class ScaleDownScoreRunnable implements Runnable {

    public final ComboScoreView scoreView;
    public final ViewAnimator animator;
    public final ConstraintLayout mainBox;

    public final void run() {
        ComboScoreView view = scoreView;
        ViewAnimator animator = this.animator;
        ConstraintLayout mainBox = this.mainBox;
        ViewPropertyAnimatorCompat viewAnimator = ViewCompat.animate(view);
        viewAnimator.scaleX(1.0f);
        // scaleY is requested on the supplied ViewAnimator, while scaleX, the duration and the end
        // action use the ViewCompat animator built just above.
        animator.scaleY(1.0f);
        viewAnimator.setDuration(100L);
        // The removal chain starts only when this shrink finishes, so the view stays visible for
        // the last 100 ms plus the 200 ms delay.
        viewAnimator.withEndAction(new DelayedRemoveScoreRunnable(view, mainBox));
    }

    public ScaleDownScoreRunnable( ComboScoreView scoreView,  ViewAnimator animator,  ConstraintLayout mainBox) {
        this.scoreView = scoreView;
        this.animator = animator;
        this.mainBox = mainBox;
    }
}
