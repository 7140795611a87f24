// Stand-in for Guava's ImmutableList.Builder under its shrunk name: A = add, C = build.
package w5;

import java.util.ArrayList;
import java.util.Objects;

public final class dy1<E> {
    private final ArrayList<E> items = new ArrayList<>();

    public dy1<E> A(E element) {
        items.add(Objects.requireNonNull(element));
        return this;
    }

    public gy1<E> C() {
        return new gy1<>(items.toArray());
    }
}
