/*
 * Carries one blur job (context, source bitmap, size holder) and applies it to an ImageView.
 * applyTo overwrites the size holder with the bitmap's own dimensions, blurs the bitmap through
 * BlurUtils, and sets the result as the view's drawable.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class BlurImageLoader {

	public static class BlurRequest {
		public final Context context;
		public final Bitmap bitmap;
		public final BitmapSize size;

		public void applyTo(ImageView imageView) {
			this.size.width = this.bitmap.getWidth();
			this.size.height = this.bitmap.getHeight();
			// Resources come from the request's context, while the blur itself runs with the
			// ImageView's context.
			imageView.setImageDrawable(new BitmapDrawable(this.context.getResources(),
				BlurUtils.blurBitmap(imageView.getContext(), this.bitmap, this.size)));
		}

		public BlurRequest(Context context, Bitmap bitmap, BitmapSize size, boolean flag) {
			this.context = context;
			this.bitmap = bitmap;
			this.size = size;
		}
	}
}
