/*
 * Mutable width and height pair that BlurUtils.blurBitmap reads as the size of the blurred bitmap.
 */
package app.blur;

public class BitmapSize {

	public int width;
	public int height;
}
