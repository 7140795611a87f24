package rx;

import disposables.VoidValue;
import callables.ScalarCallable;
import reactive.BaseObservable;
import reactive.Observer;

/**
 * Emits no items. Subscribers get onSubscribe and then onComplete straight away.
 */
public final class NullCallable
        extends BaseObservable<Object> implements ScalarCallable<Object> {

    public static final BaseObservable<Object> NULL_INSTANCE = new NullCallable();

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        observer.onSubscribe(VoidValue.INSTANCE);
        observer.onComplete();
    }

    @Override
    public Object call() {
        // The scalar value is null, since no item is ever emitted.
        return null;
    }
}
