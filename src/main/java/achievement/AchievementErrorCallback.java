/*
 * Reacts to a failed result request by passing the error to the presenter's logError with a fixed
 * prefix and then calling d on the subscription it was built with, in that order.
 */
package achievement;

import progress.ProgressHelper;

/**
 * Failure of a result request: logs it and ends the subscription. Kind 1 is the game result sent
 * by MainPresenter.loadGamesCount, the only kind used.
 */
public final class AchievementErrorCallback implements dc.b_2 {

    public final ProgressHelper presenter;
    public final bc.a_2 subscription;
    public final int kind;

    public AchievementErrorCallback(ProgressHelper presenter, bc.a_2 subscription, int kind) {
        this.presenter = presenter;
        this.subscription = subscription;
        this.kind = kind;
    }

    @Override
    public final void a(Object t) {
        // A value that is not a Throwable fails the cast here, so d is never reached.
        presenter.logError((Throwable) t, "MainPresenter sendResult ");
        subscription.d();
    }
}
