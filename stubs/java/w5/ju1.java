// Stand-in for ExoPlayer's Util (play-services-ads copy, shrunk): a = SDK_INT.
package w5;

import android.os.Build;

public final class ju1 {
    public static final int a = Build.VERSION.SDK_INT;

    private ju1() {
    }
}
