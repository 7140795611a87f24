/*
 * Produces a blurred ARGB_8888 copy of a bitmap at a given size, with a fixed radius of 25.
 * blurBitmap draws the source onto a new overlay and blurs that overlay in place with the
 * RenderScript blur intrinsic. If RenderScript throws RSRuntimeException, it runs a two-pass stack
 * blur over the same overlay instead. blurWithRenderScript changes the bitmap it is given and
 * returns that same bitmap.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtils {

	/**
	 * Returns null when the width or height is zero; otherwise returns a new bitmap of exactly
	 * bitmapSize. The source is drawn at the origin, so a larger source is cropped and a smaller
	 * one leaves the rest of the new bitmap transparent.
	 */
	public static Bitmap blurBitmap(Context context, Bitmap image, BitmapSize bitmapSize) {
		// 25 is the largest radius the RenderScript blur intrinsic accepts; the same value sets
		// the window size of the Java fallback.
		int radius = 25;
		int width = bitmapSize.width;
		int height = bitmapSize.height;

		int[] dimensions = new int[]{width, height};
		boolean hasZero = false;
		for (int i = 0; i < 2; i++) {
			if (dimensions[i] == 0) {
				hasZero = true;
				break;
			}
		}

		if (hasZero) {
			return null;
		}

		Bitmap overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(overlay);
		float scaleFactor = 1.0F;
		canvas.scale(scaleFactor, scaleFactor);
		Paint paint = new Paint();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		paint.setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP));
		canvas.drawBitmap(image, 0.0F, 0.0F, paint);
		try {
			// Blurs overlay in place; the return value is that same bitmap, so it is not kept.
			blurWithRenderScript(context, overlay, radius);
		} catch (RSRuntimeException e) {
			// RenderScript is unavailable: fall back to a stack blur in Java
			int w = overlay.getWidth();
			int h = overlay.getHeight();
			int wh = w * h;
			// pix holds the overlay's packed ARGB pixels row by row; r, g and b hold the
			// per-channel results of the horizontal pass, which the vertical pass reads.
			int[] pix = new int[wh];
			overlay.getPixels(pix, 0, w, 0, 0, w, h);
			int wm = w - 1;
			int hm = h - 1;
			int[] r = new int[wh];
			int[] g = new int[wh];
			int[] b = new int[wh];
			// vmin is reused by both passes: it holds column indices in the first pass and row
			// offsets (row times w) in the second, so it needs the larger of w and h.
			int[] vmin = new int[Math.max(w, h)];

			// The window holds 2*radius+1 = 51 entries. Its weights run 1, 2, ..., 26, ..., 2, 1
			// and sum to (radius+1)^2 = 676.
			int div = radius + radius + 1;
			int divsum = (radius + 1) * (radius + 1);
			// dv turns a weighted sum into an average by dividing by 676. A sum never exceeds
			// 255*676, so 256*676 entries suffice. Example: a window of all 200s sums to 135200,
			// and dv gives 200.
			int[] dv = new int[256 * divsum];
			for (int i = 0; i < 256 * divsum; i++) {
				dv[i] = i / divsum;
			}

			// Circular buffer of the r, g, b values currently inside the window; stackpointer
			// marks its centre entry.
			int[][] stack = new int[div][3];
			int yi = 0;
			int yw = 0;

			for (int y = 0; y < h; y++) {
				int rsum = 0;
				int gsum = 0;
				int bsum = 0;
				int routsum = 0;
				int goutsum = 0;
				int boutsum = 0;
				int rinsum = 0;
				int ginsum = 0;
				int binsum = 0;
				// Primes the window for the row's first pixel. Positions left of the row repeat
				// column 0, and positions past the end repeat column wm. The left half and the
				// centre go into the out sums, the right half into the in sums.
				for (int i = -radius; i <= radius; i++) {
					int p = pix[yi + Math.min(wm, Math.max(i, 0))];
					int[] sir = stack[i + radius];
					sir[0] = (p & 0xff0000) >> 16;
					sir[1] = (p & 0xff00) >> 8;
					sir[2] = p & 0xff;
					// Weight falls from 26 at the centre to 1 at either edge of the window.
					int rbs = radius + 1 - Math.abs(i);
					rsum += sir[0] * rbs;
					gsum += sir[1] * rbs;
					bsum += sir[2] * rbs;
					if (i > 0) {
						rinsum += sir[0];
						ginsum += sir[1];
						binsum += sir[2];
					} else {
						routsum += sir[0];
						goutsum += sir[1];
						boutsum += sir[2];
					}
				}

				int stackpointer = radius;
				for (int x = 0; x < w; x++) {
					// Writes this pixel's average before the window slides one step to the right.
					r[yi] = dv[rsum];
					g[yi] = dv[gsum];
					b[yi] = dv[bsum];
					// Subtracting the out sum lowers every left-side weight by one; the oldest
					// entry then leaves the out sum, and its slot is reused for the incoming
					// pixel.
					rsum -= routsum;
					gsum -= goutsum;
					bsum -= boutsum;
					int[] sir = stack[(stackpointer - radius + div) % div];
					routsum -= sir[0];
					goutsum -= sir[1];
					boutsum -= sir[2];
					if (y == 0) {
						// The incoming column, x+radius+1 clamped to the last column, is the same
						// for every row, so it is computed once on row 0.
						vmin[x] = Math.min(x + radius + 1, wm);
					}
					int p = pix[yw + vmin[x]];
					sir[0] = (p & 0xff0000) >> 16;
					sir[1] = (p & 0xff00) >> 8;
					sir[2] = p & 0xff;
					rinsum += sir[0];
					ginsum += sir[1];
					binsum += sir[2];
					// Adding the in sum raises every right-side weight by one, which completes the
					// slide.
					rsum += rinsum;
					gsum += ginsum;
					bsum += binsum;
					stackpointer = (stackpointer + 1) % div;
					// The entry that becomes the new centre moves from the in sums to the out
					// sums.
					sir = stack[stackpointer % div];
					routsum += sir[0];
					goutsum += sir[1];
					boutsum += sir[2];
					rinsum -= sir[0];
					ginsum -= sir[1];
					binsum -= sir[2];
					yi++;
				}
				yw += w;
			}

			// Vertical pass over each column, reading the horizontal results, so the two passes
			// together give the 2-D blur.
			for (int x = 0; x < w; x++) {
				// yp starts radius rows above the top, and Math.max clamps those reads to row 0.
				int yp = -radius * w;
				int rsum = 0;
				int gsum = 0;
				int bsum = 0;
				int routsum = 0;
				int goutsum = 0;
				int boutsum = 0;
				int rinsum = 0;
				int ginsum = 0;
				int binsum = 0;
				for (int i = -radius; i <= radius; i++) {
					int index = Math.max(0, yp) + x;
					int[] sir = stack[i + radius];
					sir[0] = r[index];
					sir[1] = g[index];
					sir[2] = b[index];
					int rbs = radius + 1 - Math.abs(i);
					rsum += r[index] * rbs;
					gsum += g[index] * rbs;
					bsum += b[index] * rbs;
					if (i > 0) {
						rinsum += sir[0];
						ginsum += sir[1];
						binsum += sir[2];
					} else {
						routsum += sir[0];
						goutsum += sir[1];
						boutsum += sir[2];
					}
					// yp advances only while i < hm, so in an image shorter than the window the
					// remaining positions repeat the last row.
					if (i < hm) {
						yp += w;
					}
				}

				int position = x;
				int stackpointer = radius;
				for (int y = 0; y < h; y++) {
					// Keep the alpha channel and replace the color channels
					pix[position] = pix[position] & ~0xffffff | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
					rsum -= routsum;
					gsum -= goutsum;
					bsum -= boutsum;
					int[] sir = stack[(stackpointer - radius + div) % div];
					routsum -= sir[0];
					goutsum -= sir[1];
					boutsum -= sir[2];
					if (x == 0) {
						// Row offset of the incoming row, y+radius+1 clamped to the last row,
						// computed while column 0 is processed and reused for every other column.
						vmin[y] = Math.min(y + radius + 1, hm) * w;
					}
					int p = vmin[y] + x;
					sir[0] = r[p];
					sir[1] = g[p];
					sir[2] = b[p];
					rinsum += sir[0];
					ginsum += sir[1];
					binsum += sir[2];
					rsum += rinsum;
					gsum += ginsum;
					bsum += binsum;
					stackpointer = (stackpointer + 1) % div;
					sir = stack[stackpointer];
					routsum += sir[0];
					goutsum += sir[1];
					boutsum += sir[2];
					rinsum -= sir[0];
					ginsum -= sir[1];
					binsum -= sir[2];
					position += w;
				}
			}

			// Writes the blurred pixels back, so both paths return the same overlay object.
			overlay.setPixels(pix, 0, w, 0, 0, w, h);
		}
		return overlay;
	}

	/**
	 * The bitmap must use 4 bytes per pixel to match the U8_4 element the intrinsic is created
	 * with.
	 */
	public static Bitmap blurWithRenderScript(Context context, Bitmap bitmapOriginal, int radius) {
		RenderScript renderScript = null;
		Allocation tmpIn = null;
		Allocation tmpOut = null;
		ScriptIntrinsicBlur theIntrinsic = null;

		try {
			renderScript = RenderScript.create(context);
			renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
			tmpIn = Allocation.createFromBitmap(renderScript, bitmapOriginal,
				Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
			// The output allocation has the same type as the input, so copyTo can write straight
			// back into bitmapOriginal.
			tmpOut = Allocation.createTyped(renderScript, tmpIn.getType());
			theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
			theIntrinsic.setInput(tmpIn);
			theIntrinsic.setRadius((float) radius);
			theIntrinsic.forEach(tmpOut);
			tmpOut.copyTo(bitmapOriginal);
		} finally {
			if (renderScript != null) {
				renderScript.destroy();
			}
			if (tmpIn != null) {
				tmpIn.destroy();
			}
			if (tmpOut != null) {
				tmpOut.destroy();
			}
			if (theIntrinsic != null) {
				theIntrinsic.destroy();
			}
		}

		return bitmapOriginal;
	}
}
