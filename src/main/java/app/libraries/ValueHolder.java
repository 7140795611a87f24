/*
 * Wraps one value whose expected type depends on the role in use: onValue expects a SourceHolder,
 * applyTo a String, and snapshot a Set. The int constructor creates a HashSet or an ArrayDeque.
 * Each method casts value, so calling a role that does not match the stored type throws
 * ClassCastException.
 */
package app.libraries;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import internal.BuilderAction;
import internal.Message;
import internal.MessageBuilder;
import internal.SourceHolder;
import internal.ValueCallback;
import internal.ValueTarget;

public class ValueHolder implements ValueCallback, BuilderAction {
    public static volatile ValueHolder instance;
    public final Object value;

    @Override
    public void onValue(Object obj) {
        SourceHolder holder = (SourceHolder) value;
        ((ValueTarget) obj).setValue(holder.source.value);
    }

    @Override
    public void applyTo(MessageBuilder builder) {
        String str = (String) value;
        // When the builder is marked built, copyOnWrite runs before the text is set, and the flag
        // is cleared so that later calls on the same builder skip the copy.
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        Message.setText(builder.instance, str);
    }

    public ValueHolder(Object value) {
        this.value = value;
    }

    public Set snapshot() {
        // Locks on the set while wrapping it; the result is a read-only view, not a copy, so later
        // changes to the set show through it.
        synchronized ((Set) value) {
            return Collections.unmodifiableSet((Set) value);
        }
    }

    // Mode 1 keeps a deque, any other mode a set.
    public ValueHolder(int i) {
        if (i != 1) {
            value = new HashSet();
        } else {
            value = new ArrayDeque();
        }
    }
}
