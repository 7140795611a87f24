// Stand-in for firebase-components' factory of an already built value (Component.of / intoSet): hands out that value.
package anim;

public final class InstanceFactory implements ComponentFactory<Object> {
    public final Object value;

    public InstanceFactory(Object value) {
        this.value = value;
    }

    @Override
    public Object create(ComponentContainer container) {
        return value;
    }
}
