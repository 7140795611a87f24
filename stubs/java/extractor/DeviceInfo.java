// Stand-in for ExoPlayer's util.Util.SDK_INT.
package extractor;

import android.os.Build;

public final class DeviceInfo {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private DeviceInfo() {
    }
}
