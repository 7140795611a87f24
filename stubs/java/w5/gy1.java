// Stand-in for Guava's ImmutableList under its shrunk name: n() = builder().
package w5;

import java.util.AbstractList;

public class gy1<E> extends AbstractList<E> {
    private final Object[] items;

    gy1(Object[] items) {
        this.items = items;
    }

    public static <E> dy1<E> n() {
        return new dy1<>();
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
