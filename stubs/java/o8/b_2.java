// Stand-in for a shrunk Play Core in-app review internal (com.google.android.play:review) that TaskCallbacks' review role
// names; nothing in the app starts that role, so these only let it compile.
package o8;

public final class b_2 {
    public static final b_2 b = new b_2();
}
