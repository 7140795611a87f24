/*
 * Runs when the boost animation ends and reports one outcome to the BottomBoost's listener,
 * checked in this order. Missing internet wins over everything. Otherwise a positive boost count
 * means the boost of this type is used, and a zero count means none are left. Nothing happens when
 * no listener is set.
 */
package app.ui.events;

import app.ui.DialogUtils;

import com.talnero.talnero.view.BottomBoost;
import com.talnero.talnero.view.round_button.BoostViewT1;

public final class BoostActionHandler implements DialogUtils.AnimationEndListener {

    public final BottomBoost boost;

    public BoostActionHandler(BottomBoost boost) {
        this.boost = boost;
    }

    @Override
    public void onAnimationEnd() {
        if(!this.boost.getStateInternetExist()) {
            BoostViewT1.BoostListener listener = this.boost.getListener();
            if(listener != null) {
                listener.onNoInternet();
            }
        } else if(this.boost.getCountBoosts() > 0) {
            BoostViewT1.BoostListener listener = this.boost.getListener();
            if(listener != null) {
                listener.onBoostUsed(this.boost.getType());
            }
        } else {
            BoostViewT1.BoostListener listener = this.boost.getListener();
            if(listener != null) {
                listener.onNoBoosts(this.boost.getType());
            }
        }

    }
}
