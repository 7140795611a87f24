/*
 * Handles a successful boost-use answer by ignoring the answer value and only calling d on the
 * subscription it was built with, so nothing on screen changes when it arrives.
 */
package app.anim;

import app.main.MainPresenter;

/**
 * Success of a boost use sent by MainPresenter.loadGameInfo: the count was already lowered on
 * screen, so the answer only ends the subscription.
 */
public final class GameInfoSuccessConsumer implements dc.b_2 {

    public final MainPresenter presenter;
    public final bc.a_2 subscription;

    public GameInfoSuccessConsumer(MainPresenter presenter, bc.a_2 subscription) {
        this.presenter = presenter;
        this.subscription = subscription;
    }

    @Override
    public final void a(Object t) {
        subscription.d();
    }
}
