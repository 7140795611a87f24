// Stand-in for firebase-components' com.google.firebase.components.Dependency: type 1 = required, injection 0 = direct.
package anim;

public final class Dependency {
    public final Class<?> anInterface;
    public final int type;
    public final int injection;

    public Dependency(Class<?> anInterface, int type, int injection) {
        // Null is accepted here, unlike firebase-components.
        this.anInterface = anInterface;
        this.type = type;
        this.injection = injection;
    }
}
