/*
 * Takes u_2.b of the round button, passes 1.0 to c and d and 75 to e, and then hands k a
 * RoundBtnDelayedShow with the same button and step. RoundBtnScaleUp creates it after setting 1.1
 * the same way.
 */
package app.roundview;

import com.talnero.talnero.view.round_button.RoundBtnWithCaptionAtBottom;

import m0.u_2;
import m0.x_2;

public final class RoundBtnScaleDown implements Runnable {

    public final RoundBtnWithCaptionAtBottom roundBtn;
    public final int step;

    public RoundBtnScaleDown(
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
        s.c(1.0f);
        s.d(1.0f);
        s.e(75L);
        s.k(new RoundBtnDelayedShow(roundBtn, step));
    }
}
