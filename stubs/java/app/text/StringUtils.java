// Stand-in for Kotlin's StringsKt.replace with its default-argument mask (kotlin-stdlib), under the name the code calls.
package app.text;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {
    }

    /** mask bit 4 leaves ignoreCase at its default, false. */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }
}
