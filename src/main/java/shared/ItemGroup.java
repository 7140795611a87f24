/*
 * Holds a count that is fixed when the object is built.
 */
package shared;

/** A group of items of which only the count is read. */
public final class ItemGroup {
    public final int size;

    public ItemGroup(int size) {
        this.size = size;
    }
}
