/*
 * Last step of the chain: repeats ViewPulseRunnable's 1.2f and 75L settings on the view's
 * animator, then hands k a ViewAnimatorTask for the view with argument 1.
 */
package app.main;

import android.view.View;

import app.hint.ViewAnimatorTask;
import m0.u_2;
import m0.x_2;

public final class ViewScaleUpRunnable implements Runnable {
    public final View view;

    @Override
    public final void run() {
        View view = this.view;
        x_2 viewAnimator = u_2.b(view);
        viewAnimator.c(1.2f);
        viewAnimator.d(1.2f);
        viewAnimator.e(75L);
        viewAnimator.k(new ViewAnimatorTask(view, 1));
    }

    public ViewScaleUpRunnable(View view) {
        this.view = view;
    }
}
