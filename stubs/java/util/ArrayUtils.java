// Stand-in for kotlin-stdlib CollectionsKt.listOf under another name: hands on to collections.ArrayUtils.
package util;

public class ArrayUtils extends collections.ArrayUtils {
}
