/*
 * Starts the ComboView pulse. It scales the view up to 1.2 over 100 ms, and on completion
 * ScaleDownFinisher shrinks it back and sends it on for removal.
 */
package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class ScaleUpStarter implements Runnable {

    public final ComboView block;
    public final ConstraintLayout mainBox;

    public final void run() {
        ComboView view = block;
        ConstraintLayout mainBox = this.mainBox;
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
        animator.scaleX(1.2f);
        animator.scaleY(1.2f);
        animator.setDuration(100L);
        // The animator is passed on so ScaleDownFinisher can reuse it for scaleY once this grow
        // ends.
        animator.withEndAction(new ScaleDownFinisher(view, animator, mainBox));
    }

    public ScaleUpStarter( ComboView block,  ConstraintLayout mainBox) {
        this.block = block;
        this.mainBox = mainBox;
    }
}
