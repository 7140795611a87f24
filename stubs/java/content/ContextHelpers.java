// Stand-in for androidx core's ContextCompat.sLock (private there).
package content;

public final class ContextHelpers {
    public static final Object LOCK = new Object();

    private ContextHelpers() {
    }
}
