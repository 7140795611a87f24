// Stand-in for play-services-measurement's ConditionalUserPropertyParcel (zzac): a named property value.
package app.events;

public final class ConditionalUserProperty {
    public final String name;
    public final Object value;

    public ConditionalUserProperty(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
