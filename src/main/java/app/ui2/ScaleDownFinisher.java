/*
 * The second step of the ComboView pulse. It shrinks the view from the 1.2 scale set by
 * ScaleUpStarter back to 1.0 over 100 ms, then passes the view, mainBox and the value 1 to
 * RemoveAfterPauseRunnable.
 */
package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import effects.RemoveAfterPauseRunnable;

public final class ScaleDownFinisher implements Runnable {

    public final ComboView block;
    public final ViewPropertyAnimatorCompat animator;
    public final ConstraintLayout mainBox;

    public final void run() {
        ComboView view = block;
        ViewPropertyAnimatorCompat animator = this.animator;
        ConstraintLayout mainBox = this.mainBox;
        // ViewCompat.animate gives the view's animator, which sets scaleX, the duration and the
        // end action here. scaleY is requested on the animator passed in from the scale-up step.
        ViewPropertyAnimatorCompat viewAnimator = ViewCompat.animate(view);
        viewAnimator.scaleX(1.0f);
        animator.scaleY(1.0f);
        viewAnimator.setDuration(100L);
        // The end action runs only after this 100 ms shrink has finished.
        viewAnimator.withEndAction(new RemoveAfterPauseRunnable(view, mainBox, 1));
    }

    public ScaleDownFinisher( ComboView block,  ViewPropertyAnimatorCompat animator,  ConstraintLayout mainBox) {
        this.block = block;
        this.animator = animator;
        this.mainBox = mainBox;
    }
}
