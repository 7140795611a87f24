/*
 * First step of a chain of runnables on one view: gives the view's u_2.b animator 1.2f for c and d
 * and 75L for e, then passes k a ViewScaleResetRunnable for the same view.
 */
package app.main;

import android.view.View;

import m0.u_2;
import m0.x_2;

public final class ViewPulseRunnable implements Runnable {
    public final View view;

    @Override
    public final void run() {
        View view = this.view;
        x_2 viewAnimator = u_2.b(view);
        viewAnimator.c(1.2f);
        viewAnimator.d(1.2f);
        viewAnimator.e(75L);
        viewAnimator.k(new ViewScaleResetRunnable(view));
    }

    public ViewPulseRunnable(View view) {
        this.view = view;
    }
}
