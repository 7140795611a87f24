// Stand-in for a shrunk Play Core in-app review internal (com.google.android.play:review) that TaskCallbacks' review role
// names; nothing in the app starts that role, so these only let it compile.
package x7;

public class m_2 {
    public final Listeners b = new Listeners();
    private final Object result;

    public m_2(Object result) {
        this.result = result;
    }

    public boolean e() {
        return result != null;
    }

    public Object d() {
        return result;
    }

    public void c() {
    }

    public static class Listeners {
        public void a(f_2<?> listener) {
        }
    }
}
