// Stand-in for Facebook SDK's CrashShieldHandler under its shrunk name: b = isObjectCrashing, a = handleThrowable;
// hands on to crash.CrashGuard.
package f4;

import crash.CrashGuard;

public final class a_2 {
    private a_2() {
    }

    public static boolean b(Object o) {
        return CrashGuard.isDisabled(o);
    }

    public static void a(Throwable e, Object o) {
        CrashGuard.report(e, o);
    }
}
