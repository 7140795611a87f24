// Stand-in for a Firebase Auth internal empty iterator (obfuscated).
package d6;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class c0_2 implements Iterator<Object> {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
