// Stand-in for firebase-components' com.google.firebase.components.ComponentContainer.
package anim;

public interface ComponentContainer {
    <T> T get(Class<T> anInterface);
}
