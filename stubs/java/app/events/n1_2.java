// Stand-in for a play-services phenotype flag (obfuscated): a named value with its default.
package app.events;

public final class n1_2<T> {
    public final String name;
    public final T defaultValue;

    public n1_2(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
