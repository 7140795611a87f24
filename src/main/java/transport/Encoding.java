/*
 * Wraps an encoding name in its own type; the name is fixed once the object is built.
 */
package transport;

/** The name of a payload's encoding, such as "proto" or "json". */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
