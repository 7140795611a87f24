package rx;

import reactive.BaseObservable;
import reactive.Source;

/**
 * Observable that emits U and reads from an upstream source of T, set once.
 */
public abstract class ChainedObservable<T, U> extends BaseObservable<U> {

    public final Source<T> source;

    public ChainedObservable(Source<T> source) {
        this.source = source;
    }
}
