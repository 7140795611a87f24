/*
 * Acts on kind when run: only kind 1 does anything, casting the target to MarketDialog and hiding
 * its presenter's progress. Any other kind returns without effect, and a target of the wrong type
 * with kind 1 throws ClassCastException.
 */
package tasks;

import app.market.MarketDialog;

/**
 * Runnable posted to the UI thread with an int kind. Kind 1 (MarketDialog's billing onComplete)
 * hides the shop's progress display.
 */
public final class TargetRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TargetRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((MarketDialog) target).getPresenter().hide();
                return;
        }
    }
}
