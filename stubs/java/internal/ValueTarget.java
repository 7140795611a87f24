// Stand-in for an unidentified SDK target that takes the deferred value.
package internal;

public interface ValueTarget {
    void setValue(Object value);
}
