// Stand-in for firebase-components' com.google.firebase.components.Component and its Builder (type 1 = a set member).
package anim;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Component<T> {
    public final Class<T> anInterface;
    public final List<Dependency> dependencies;
    public final int type;
    public final ComponentFactory<T> factory;

    Component(Class<T> anInterface, List<Dependency> dependencies, int type, ComponentFactory<T> factory) {
        this.anInterface = anInterface;
        this.dependencies = Collections.unmodifiableList(dependencies);
        this.type = type;
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> anInterface) {
        return new Builder<>(anInterface);
    }

    public static final class Builder<T> {
        public final Class<T> anInterface;
        public final List<Dependency> dependencies = new ArrayList<>();
        public int type;
        public ComponentFactory<T> factory;

        Builder(Class<T> anInterface) {
            this.anInterface = anInterface;
        }

        public Builder<T> add(Dependency dependency) {
            // Unlike firebase-components, nothing here stops a component from depending on the
            // interface it provides.
            dependencies.add(dependency);
            return this;
        }

        public Component<T> build() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new Component<>(anInterface, new ArrayList<>(dependencies), type, factory);
        }
    }
}
