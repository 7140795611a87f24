// Stand-in for Guava's RegularImmutableList under its shrunk name: e = EMPTY.
package w5;

public final class iz1<E> extends gy1<E> {
    public static final gy1<Object> e = new iz1<>(new Object[0]);

    private iz1(Object[] items) {
        super(items);
    }
}
