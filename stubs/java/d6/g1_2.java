// Stand-in for a shrunk Play Core in-app review internal (com.google.android.play:review) that TaskCallbacks' review role
// names; nothing in the app starts that role, so these only let it compile.
package d6;

public class g1_2 {
    public Object a;
}
