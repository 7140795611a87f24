// Stand-in for ExoPlayer's MediaCodecUtil (play-services-ads copy, shrunk): a = the codec profile pattern.
package w5;

import java.util.regex.Pattern;

public final class mk2 {
    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");

    private mk2() {
    }
}
