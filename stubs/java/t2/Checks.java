// Stand-in for kotlin.jvm.internal.Intrinsics under another name: the members are those of runtime.Checks.
package t2;

public class Checks extends runtime.Checks {
}
