/*
 * AutoValue type pairing an item id with a name; instances are compared by value.
 */
package model.value;

import com.google.auto.value.AutoValue;

import model.ItemId;

@AutoValue
public abstract class ItemKey {

    public abstract ItemId itemId();

    public abstract String name();
}
