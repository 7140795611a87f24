// Stand-in for Kotlin's StringsKt.indexOf with its default-argument mask (kotlin-stdlib), under the name the code calls.
package app.text;

import kotlin.text.StringsKt;

public final class Debugger {
    private Debugger() {
    }

    /** mask bit 2 leaves startIndex at 0, bit 4 leaves ignoreCase at false. */
    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, string, (mask & 2) == 0 ? startIndex : 0, (mask & 4) == 0 && ignoreCase);
    }
}
