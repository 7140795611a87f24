/*
 * Reordering or inserting constants changes the stored priorities, because the stored value is the
 * ordinal.
 */
package priority;

/** How urgently a transport context's events are sent; the order gives the stored value. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
