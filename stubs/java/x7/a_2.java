// Stand-in for a shrunk Play Core in-app review internal (com.google.android.play:review) that TaskCallbacks' review role
// names; nothing in the app starts that role, so these only let it compile.
package x7;

public interface a_2 {
    void b(m_2 task);
}
