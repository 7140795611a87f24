// Stand-in for a shrunk Play Core in-app review internal (com.google.android.play:review) that TaskCallbacks' review role
// names; nothing in the app starts that role, so these only let it compile.
package x7;

import java.util.concurrent.Executor;

public final class e_2 {
    public static final Executor a = Runnable::run;
}
