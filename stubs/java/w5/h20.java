// Stand-in for a play-services ads constants holder (obfuscated): a = the UTF-8 charset.
package w5;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class h20 {
    public static final Charset a = StandardCharsets.UTF_8;

    private h20() {
    }
}
