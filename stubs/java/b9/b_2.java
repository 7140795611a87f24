// Stand-in for an outside library's shrunk subscriber type: AnimationTask mode 0 calls a(callback) on it.
package b9;

public interface b_2 {
    void a(a_2 callback);
}
