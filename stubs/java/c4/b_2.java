// Stand-in for androidx core-ktx's DrawableKt under its shrunk name: f = toBitmap$default of graphics.BitmapUtils.
package c4;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class b_2 {
    public static Bitmap f(Drawable drawable, int width, int height, Bitmap.Config config, int mask) {
        return graphics.BitmapUtils.toBitmap(drawable, width, height, config, mask);
    }
}
