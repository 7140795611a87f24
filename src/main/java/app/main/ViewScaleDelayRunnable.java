/*
 * Posted as the end step of ViewScaleResetRunnable; after a 150 ms delay on the main looper, it
 * starts ViewScaleUpRunnable for the same view.
 */
package app.main;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class ViewScaleDelayRunnable implements Runnable {
    public final View view;

    @Override
    public final void run() {
        View view = this.view;
        t2.c_2.i(view, "$view");
        new Handler(Looper.getMainLooper()).postDelayed(new ViewScaleUpRunnable(view), 150L);
    }

    public ViewScaleDelayRunnable(View view) {
        this.view = view;
    }
}
