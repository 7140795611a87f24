// Stand-in for an unidentified SDK callback that receives a deferred value's target.
package internal;

public interface ValueCallback {
    void onValue(Object obj);
}
