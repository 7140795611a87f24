// Stand-in for Facebook SDK's CrashShieldHandler (isObjectCrashing / handleThrowable): nothing is ever disabled; a
// caught throwable is logged.
package crash;

import android.util.Log;

public final class CrashGuard {
    private CrashGuard() {
    }

    /**
     * Always false; Facebook's handler can flag objects that threw.
     */
    public static boolean isDisabled(Object o) {
        return false;
    }

    public static void report(Throwable e, Object o) {
        Log.e("CrashGuard", String.valueOf(o), e);
    }
}
