// Stand-in for kotlin-stdlib CollectionsKt.sort(MutableList) under the tree's name.
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class ListUtils {
    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        CollectionsKt.sort(list);
    }
}
