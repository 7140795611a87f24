/*
 * Reads the image view's size only when run, so it has an effect only once the view has been
 * measured; the bitmap is then built at exactly that width and height.
 */
package app.main;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.talnero.talnero.ui.main_activity.MainActivity;

import graphics.BitmapUtils;


/**
 * Blurs the drawable to the size of the image view and shows it in that view.
 */
public final class BackgroundImageLoader implements Runnable {

	public final ImageView imageView;
	public final MainActivity activity;
	public final Drawable drawable;

	public BackgroundImageLoader(ImageView imageView, MainActivity activity, Drawable drawable) {
		this.imageView = imageView;
		this.activity = activity;
		this.drawable = drawable;
	}

	@Override
	public final void run() {
		int width = imageView.getWidth();
		int height = imageView.getHeight();
		// An unmeasured view reports 0 by 0, and in that case nothing is built or applied.
		if (width > 0 && height > 0) {
			// Any exception from conversion or blurring is caught and ignored.
			try {
				app.blur.BitmapSize factor = new app.blur.BitmapSize();
				Bitmap bitmap = BitmapUtils.toBitmap(drawable, width, height, null, 4);
				new app.blur.BlurImageLoader.BlurRequest(activity, bitmap, factor, false).applyTo(imageView);
			} catch (Exception e) {
			}
		}
	}

}
