/*
 * A callback run when an animation ends. It calls onConfirm when the DayRewards view has a
 * positive boost count and onCancel when the count is zero or negative. Either call is skipped if
 * the view has no listener.
 */
package app.roundview;

import com.talnero.talnero.view.round_button.DayRewards;

import app.ui.DialogUtils;

public final class DayRewardsClickAdapter implements DialogUtils.AnimationEndListener {

    public final DayRewards dayRewards;

    public DayRewardsClickAdapter(DayRewards dayRewards) {
        this.dayRewards = dayRewards;
    }

    @Override
    public void onAnimationEnd() {
        if (dayRewards.getCountBoosts() > 0) {
            final DayRewards.Listener listener = dayRewards.getListener();
            if (listener != null) {
                listener.onConfirm();
            }
            return;
        }
        final DayRewards.Listener listener2 = dayRewards.getListener();
        if (listener2 != null) {
            listener2.onCancel();
        }
    }
}
