/*
 * Error consumer for the messaging service's token update. It holds that request's
 * CompositeDisposable and disposes it after the failure has been logged through Analytics.
 */
package errors;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import logging.Analytics;

/** A failed token update from the messaging service: logged, then the request's disposables released. */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final CompositeDisposable disposable;

    public ErrorConsumer(CompositeDisposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void accept(Throwable throwable) {
        // The throwable joins the message through its toString, so the logged line carries no
        // stack trace.
        Analytics.INSTANCE.error("MyFirebaseMessagingService updateUser " + throwable);
        disposable.dispose();
    }
}
