/*
 * Handles a successful Rx update by disposing its CompositeDisposable; the emitted value is
 * ignored, so an answer of any type is accepted.
 */
package model.value;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/** The server took the update; only the request's disposables are released. */
public final class UpdateSuccessConsumer implements Consumer<Object> {
    public final CompositeDisposable cd;

    public UpdateSuccessConsumer(CompositeDisposable cd) {
        this.cd = cd;
    }

    @Override
    public void accept(Object value) {
        cd.dispose();
    }
}
