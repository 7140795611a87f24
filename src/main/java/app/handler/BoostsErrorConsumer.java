/*
 * Error callback for the boosts request: it hides the progress, logs the throwable under a fixed
 * prefix, then calls d on the subscription it was built with.
 */
package app.handler;

import app.main.MainPresenter;

/**
 * Failure of MainPresenter.loadBoosts: logs it and hides the progress that loadBoosts showed.
 */
public final class BoostsErrorConsumer implements dc.b_2 {

    public final MainPresenter presenter;
    public final bc.a_2 subscription;

    public BoostsErrorConsumer(MainPresenter presenter, bc.a_2 subscription) {
        this.presenter = presenter;
        this.subscription = subscription;
    }

    @Override
    public final void a(Object t) {
        presenter.hide();
        // The cast assumes every value received is a Throwable; any other object throws
        // ClassCastException.
        presenter.logError((Throwable) t, "MainPresenter getBoosts ");
        subscription.d();
    }
}
