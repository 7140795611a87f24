// Stand-in for a Firebase Auth internal empty iterable (obfuscated).
package d6;

import java.util.Iterator;

public final class d0_2 implements Iterable<Object> {
    @Override
    public Iterator<Object> iterator() {
        return new c0_2();
    }
}
