/*
 * Second step after ViewPulseRunnable: gives the view's animator 1.0f for c and d and 75L for e,
 * and passes k a ViewScaleDelayRunnable, which waits 150 ms before the next step.
 */
package app.main;

import android.view.View;

import m0.u_2;
import m0.x_2;

public final class ViewScaleResetRunnable implements Runnable {
    public final View view;

    @Override
    public final void run() {
        View view = this.view;
        t2.c_2.i(view, "$view");
        // Shrink back to normal size, then wait before the next pulse
        x_2 viewAnimator = u_2.b(view);
        viewAnimator.c(1.0f);
        viewAnimator.d(1.0f);
        viewAnimator.e(75L);
        viewAnimator.k(new ViewScaleDelayRunnable(view));
    }

    public ViewScaleResetRunnable(View view) {
        this.view = view;
    }
}
