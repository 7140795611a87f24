// Stand-in for kotlin-stdlib CollectionsKt.last(List) under the tree's name.
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FragmentListHelper {
    private FragmentListHelper() {
    }

    public static <T> T last(List<? extends T> list) {
        return CollectionsKt.last(list);
    }
}
