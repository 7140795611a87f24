package inject;

/** Supplies one value on each call. */
public interface Provider2 {
    Object get();
}
