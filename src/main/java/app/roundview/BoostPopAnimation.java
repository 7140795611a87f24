/*
 * A Runnable that takes u_2.b of the boost view, passes 1.2 to c and d and 75 to e, and then gives
 * k an ActivityStepRunnable for the same view with step 1.
 */
package app.roundview;

import com.talnero.talnero.view.round_button.BoostViewT1;

import app.learning.ActivityStepRunnable;
import m0.u_2;
import m0.x_2;

public final class BoostPopAnimation implements Runnable {

    public final BoostViewT1 boostView;

    public BoostPopAnimation(BoostViewT1 boostView) {
        this.boostView = boostView;
    }

    @Override
    public void run() {
        final x_2 s = u_2.b(boostView);
        s.c(1.2f);
        s.d(1.2f);
        s.e(75L);

        s.k(new ActivityStepRunnable(boostView, 1));
    }
}
