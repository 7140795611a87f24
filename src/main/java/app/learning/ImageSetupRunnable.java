/*
 * Fills three image views with bitmaps through BlurImageLoader: the first drawable goes to both
 * front images and the second drawable to the main image view. Each target gets its own bitmap and
 * BlurRequest, built with a fresh BitmapSize and false. The main view's size is read first, so
 * this has to run after layout for the background to be set. An exception in any step is
 * swallowed.
 */
package app.learning;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;

import java.util.Objects;

import app.blur.BitmapSize;
import app.blur.BlurImageLoader;
import graphics.BitmapUtils;

public final class ImageSetupRunnable implements Runnable {
    public final ImageView imageView;
    public final LearningToPlayActivity activity;
    public final Drawable drawable;
    public final ImageView imageViewFrontSite1;
    public final ImageView imageViewFrontSite2;
    public final Drawable drawable2;

    public ImageSetupRunnable(ImageView imageView, LearningToPlayActivity learningToPlayActivity, Drawable drawable, ImageView imageViewFrontSite1, ImageView imageViewFrontSite2, Drawable drawable2) {
        this.imageView = imageView;
        this.activity = learningToPlayActivity;
        this.drawable = drawable;
        this.imageViewFrontSite1 = imageViewFrontSite1;
        this.imageViewFrontSite2 = imageViewFrontSite2;
        this.drawable2 = drawable2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // All steps share one try, so a failure part way silently stops every later step. Images
        // applied before the failure stay applied.
        try {
            int width = this.imageView.getWidth();
            int height = this.imageView.getHeight();
            // blur the first drawable into both front images
            BitmapSize factor = new BitmapSize();
            // This passes 0 for width and height, unlike the background call, which passes the
            // measured size with flag 4. The bitmap is rebuilt for the second front image rather
            // than shared.
            Bitmap bitmap = BitmapUtils.toBitmap(this.drawable, 0, 0, null, 7);
            BlurImageLoader.BlurRequest composer = new BlurImageLoader.BlurRequest(this.activity, bitmap, factor, false);
            // A null front view throws here, and the catch swallows it, so the later front view
            // and the background are also skipped.
            Objects.requireNonNull(this.imageViewFrontSite1);
            composer.applyTo(this.imageViewFrontSite1);
            BitmapSize factor1 = new BitmapSize();
            Bitmap bitmap1 = BitmapUtils.toBitmap(this.drawable, 0, 0, null, 7);
            BlurImageLoader.BlurRequest composer1 = new BlurImageLoader.BlurRequest(this.activity, bitmap1, factor1, false);
            Objects.requireNonNull(this.imageViewFrontSite2);
            composer1.applyTo(this.imageViewFrontSite2);
            // the background image is blurred only once it has been measured
            if (width > 0 && height > 0) {
                BitmapSize factor2 = new BitmapSize();
                Bitmap bitmap2 = BitmapUtils.toBitmap(this.drawable2, width, height, null, 4);
                new BlurImageLoader.BlurRequest(this.activity, bitmap2, factor2, false).applyTo(this.imageView);
            }
        } catch (Exception e) {}
    }
}
