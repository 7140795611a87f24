/*
 * Abstract base for an Observable of U that keeps its upstream source of T; subclasses supply
 * subscribeActual.
 */
package rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public abstract class ChainedObservable<T, U> extends Observable<U> {

    public final ObservableSource<T> source;

    public ChainedObservable(ObservableSource<T> source) {
        this.source = source;
    }
}
