/*
 * Pairs a field name with a class-keyed property map and compares descriptors by value, using both
 * parts for equality, hashing and text.
 */
package field.descriptor;

import app.errors.StringBuilderFactory;

import java.util.Collections;
import java.util.Map;

/** A field name together with its properties, keyed by class. */
public final class FieldDescriptor {
    public final String name;

    public final Map<Class<?>, Object> properties;

    /**
     * Uses an empty map, so the result equals any descriptor of the same name whose map is also
     * empty.
     */
    public static FieldDescriptor ofName(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    @Override public boolean equals(Object obj) {
        return this == obj || obj instanceof FieldDescriptor && sameFields((FieldDescriptor) obj);
    }

    private boolean sameFields(FieldDescriptor that) {
        return this.name.equals(that.name) && this.properties.equals(that.properties);
    }

    @Override public int hashCode() {
        // Mixes the same two parts that equals compares, so equal descriptors hash alike; a null
        // name throws here.
        return 31 * name.hashCode() + properties.hashCode();
    }

    @Override public String toString() {
        // Prints only the property values, not their class keys.
        StringBuilder sb = StringBuilderFactory.newBuilder("FieldDescriptor{name=");
        return sb
                .append(name)
                .append(", properties=").append(properties.values())
                .append("}")
                .toString();
    }
}
