/*
 * An Observable that emits no items and completes at once. As a ScalarCallable it returns null
 * from call(), which RxJava reads as an empty source, so operators can skip subscribing.
 */
package rx;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.Observable;
import io.reactivex.Observer;

public final class NullCallable
        extends Observable<Object> implements ScalarCallable<Object> {

    /**
     * Holds no state, so one shared instance serves every subscriber.
     */
    public static final Observable<Object> NULL_INSTANCE = new NullCallable();

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        // The Observable contract requires onSubscribe before any other signal, so it comes before
        // onComplete.
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onComplete();
    }

    @Override
    public Object call() {
        return null;
    }
}
