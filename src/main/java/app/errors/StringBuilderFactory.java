/*
 * Small string helpers: newBuilder and create return the same thing, a StringBuilder seeded with
 * the prefix, and appendPath ends a message with the reader's path.
 */
package app.errors;

import com.google.gson.stream.JsonReader;

/**
 * Shared string-building steps: a builder seeded with a prefix, and a parse error message that
 * ends with the reader's path.
 */
public final class StringBuilderFactory {

    private StringBuilderFactory() {
    }

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder create(String prefix) {
        return newBuilder(prefix);
    }

    /** The message followed by the path of the value the reader read last, e.g. "...at path $.date". */
    public static String appendPath(JsonReader reader, String message) {
        // Nothing is put between the two parts, so the message must end with its own separator,
        // e.g. "bad value at path ".
        return message + reader.getPreviousPath();
    }
}
