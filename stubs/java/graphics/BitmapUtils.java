// Stand-in for androidx core-ktx's Drawable.toBitmap(width, height, config) (androidx.core.graphics.drawable.DrawableKt
// .toBitmap and its toBitmap$default form, whose mask bit 1 = intrinsic width, 2 = intrinsic height, 4 = no config).
// core-ktx is not on the build's class path, so this is its body: a BitmapDrawable's own bitmap (scaled when the
// size differs), otherwise the drawable drawn into a new bitmap of the given size.
package graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtils {
    public static Bitmap toBitmap(Drawable drawable, int width, int height, Bitmap.Config config) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (config == null || bitmap.getConfig() == config) {
                if (width == drawable.getIntrinsicWidth() && height == drawable.getIntrinsicHeight()) {
                    return bitmap;
                }
                return Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
        }
        Rect old = drawable.copyBounds();
        Bitmap bitmap = Bitmap.createBitmap(width, height, config == null ? Bitmap.Config.ARGB_8888 : config);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(old.left, old.top, old.right, old.bottom);
        return bitmap;
    }

    public static Bitmap toBitmap(Drawable drawable, int width, int height, Bitmap.Config config, int mask) {
        if ((mask & 1) != 0) {
            width = drawable.getIntrinsicWidth();
        }
        if ((mask & 2) != 0) {
            height = drawable.getIntrinsicHeight();
        }
        if ((mask & 4) != 0) {
            config = null;
        }
        return toBitmap(drawable, width, height, config);
    }
}
