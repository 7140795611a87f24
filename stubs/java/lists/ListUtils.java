// Stand-in for kotlin-stdlib CollectionsKt.sort(MutableList) under another name: hands on to collections.ListUtils.
package lists;

public class ListUtils extends collections.ListUtils {
}
