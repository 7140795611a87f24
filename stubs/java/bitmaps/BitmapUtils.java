// Stand-in for androidx core-ktx's Drawable.toBitmap under another name; the members are those of graphics.BitmapUtils.
package bitmaps;

public class BitmapUtils extends graphics.BitmapUtils {
}
