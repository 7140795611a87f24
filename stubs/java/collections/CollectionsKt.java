// Stand-in for kotlin-stdlib kotlin.collections.CollectionsKt.listOf(vararg) under its obfuscated name m.
package collections;

import java.util.List;

public final class CollectionsKt {
    private CollectionsKt() {
    }

    @SafeVarargs
    public static <T> List<T> m(T... items) {
        return kotlin.collections.CollectionsKt.listOf(items);
    }
}
