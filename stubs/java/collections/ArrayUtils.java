// Stand-in for kotlin-stdlib list builders (kotlin.collections.CollectionsKt.listOf, ArraysKt.asList) under the
// tree's name.
package collections;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public class ArrayUtils {
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return CollectionsKt.listOf(items);
    }

    public static <T> List<T> asList(T[] items) {
        return ArraysKt.asList(items);
    }

    public static <T> List<T> toList(T[] items) {
        return CollectionsKt.listOf(items);
    }
}
