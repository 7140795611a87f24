/*
 * Handles a failed splash request for SplashPresenter. kind picks how much recovery runs, and both
 * kinds then dispose the shared CompositeDisposable, which ends the request's subscriptions.
 */
package app.rewards;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import splash.SplashPresenter;

/**
 * Failures of the splash's requests. Kind 0: the sign-in failed, so the login check is cleared and
 * the splash goes on to the next screen without a session. Kind 1: the score upload after the
 * sign-in failed; it is only logged.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final SplashPresenter presenter;
    public final CompositeDisposable cd;
    public final int kind;

    public ErrorConsumer(SplashPresenter presenter, CompositeDisposable cd, int kind) {
        this.presenter = presenter;
        this.cd = cd;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        if (kind == 0) {
            presenter.logError(throwable, "SplashPresenter verifyUser ");
            presenter.storage.setCheckLoginInfo(false);
            presenter.mainView.startNextScreen();
        } else {
            presenter.logError(throwable, "SplashPresenter updateUser ");
        }
        // Runs after either branch, once the presenter has been told, so the subscriptions are
        // released whichever request failed.
        cd.dispose();
    }
}
