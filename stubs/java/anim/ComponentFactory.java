// Stand-in for firebase-components' com.google.firebase.components.ComponentFactory.
package anim;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
