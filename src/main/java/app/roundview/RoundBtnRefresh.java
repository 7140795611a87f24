/*
 * Applies the icon for step - 1 to the button; for example, a step of 1 gives index 0. It is the
 * last link in the chain that starts with RoundBtnScaleUp.
 */
package app.roundview;

import com.talnero.talnero.view.round_button.RoundBtnWithCaptionAtBottom;

public final class RoundBtnRefresh implements Runnable {

    public final RoundBtnWithCaptionAtBottom bottom;
    public final int step;

    public RoundBtnRefresh(RoundBtnWithCaptionAtBottom bottom, int step) {
        this.bottom = bottom;
        this.step = step;
    }

    @Override
    public void run() {
        bottom.applyIcon(step - 1);
    }
}
