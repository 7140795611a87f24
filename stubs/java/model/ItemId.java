// Stand-in for the unidentified SDK id type of model.value.ItemKey: an id value, equal when the values are.
package model;

public final class ItemId {
    public final String value;

    public ItemId(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemId && value.equals(((ItemId) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
