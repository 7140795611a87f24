/*
 * Handles a failed Rx request by disposing the request's CompositeDisposable; the Throwable is not
 * read, so nothing is logged or shown.
 */
package events;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Ends a request whose failure changes nothing for the user: disposes its subscriptions.
 */
public final class DisposeOnErrorConsumer implements Consumer<Throwable> {
    public final CompositeDisposable compositeDisposable;

    public DisposeOnErrorConsumer(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void accept(Throwable throwable) {
        // Once disposed, the composite also disposes anything added to it later.
        compositeDisposable.dispose();
    }
}
