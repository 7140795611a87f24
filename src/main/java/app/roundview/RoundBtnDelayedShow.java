/*
 * Part of the round button chain: RoundBtnScaleDown hands it to k, and it schedules a
 * RoundBtnRefresh with the same button and step. The refresh is posted to the main looper 150 ms
 * later, so applyIcon runs on the main thread.
 */
package app.roundview;

import android.os.Handler;
import android.os.Looper;

import com.talnero.talnero.view.round_button.RoundBtnWithCaptionAtBottom;

public final class RoundBtnDelayedShow implements Runnable {

    public final RoundBtnWithCaptionAtBottom roundBtn;
    public final int step;

    public RoundBtnDelayedShow(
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
        (new Handler(Looper.getMainLooper())).postDelayed(new RoundBtnRefresh(roundBtn, step), 150L);
    }
}
