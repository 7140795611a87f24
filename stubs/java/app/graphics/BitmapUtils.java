// Stand-in for androidx core-ktx's Drawable.toBitmap under another name: drawableToBitmap = toBitmap$default of
// graphics.BitmapUtils.
package app.graphics;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class BitmapUtils extends graphics.BitmapUtils {
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height, Bitmap.Config config, int mask) {
        return toBitmap(drawable, width, height, config, mask);
    }
}
