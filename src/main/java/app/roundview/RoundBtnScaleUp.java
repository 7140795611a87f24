/*
 * Starts the round button chain. It takes u_2.b of the button, passes 1.1 to c and d and 75 to e,
 * and then hands k a RoundBtnScaleDown. The step passes unchanged through RoundBtnScaleDown and
 * RoundBtnDelayedShow to RoundBtnRefresh, which applies step - 1.
 */
package app.roundview;

import com.talnero.talnero.view.round_button.RoundBtnWithCaptionAtBottom;

import m0.u_2;
import m0.x_2;

public final class RoundBtnScaleUp implements Runnable {

    public final RoundBtnWithCaptionAtBottom roundBtn;
    public final int step;

    public RoundBtnScaleUp(
            RoundBtnWithCaptionAtBottom roundBtn,
            int step) {
        this.roundBtn = roundBtn;
        this.step = step;
    }

    @Override
    public final void run() {
        RoundBtnWithCaptionAtBottom roundBtn = this.roundBtn;
        int step = this.step;
        t2.c_2.i(roundBtn, "this$0");
        final x_2 s = u_2.b(roundBtn);
        s.c(1.1f);
        s.d(1.1f);
        s.e(75L);
        s.k(new RoundBtnScaleDown(roundBtn, step));
    }
}
