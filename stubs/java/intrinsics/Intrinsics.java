// Stand-in for kotlin.jvm.internal.Intrinsics under another name (shrunk members h and i, as in t2.c_2).
package intrinsics;

public class Intrinsics extends t2.c_2 {
}
