// Stand-in for Facebook SDK's InstrumentUtility.isSDKRelatedThread: every thread of this app is reported.
package probe;

public final class ThreadProbe {
    private ThreadProbe() {
    }

    public static boolean shouldReport(Thread thread) {
        return true;
    }
}
