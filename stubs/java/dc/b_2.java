// Stand-in for RxJava 2's Consumer under its shrunk name: implementers write a, RxJava calls accept.
package dc;

import io.reactivex.functions.Consumer;

public interface b_2<T> extends Consumer<T> {
    void a(T value);

    @Override
    default void accept(T value) {
        a(value);
    }
}
