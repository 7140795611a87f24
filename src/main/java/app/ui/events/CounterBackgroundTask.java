/*
 * Blurs a drawable into a BottomBoost's counter background image and then makes that image
 * visible. When it runs, it reads the counter view's size, draws the drawable into a bitmap of
 * that size and applies a blur request built from it to the view.
 */
package app.ui.events;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.blur.BitmapSize;
import app.blur.BlurImageLoader;
import app.checks.Checks;
import graphics.BitmapUtils;

import com.talnero.talnero.view.BottomBoost;

public final class CounterBackgroundTask implements Runnable {

    public final BottomBoost boost;
    public final Drawable drawable;

    public CounterBackgroundTask(BottomBoost boost, Drawable drawable) {
        this.boost = boost;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        BottomBoost boost = this.boost;
        Drawable drawable = this.drawable;
        Checks.checkParameterIsNotNull(boost, "this$0");

        // Blurs the drawable into the counter background; any failure leaves it as is.
        try {
            int with = boost.getCounter_bg().getWidth();
            int height = boost.getCounter_bg().getHeight();
            // A zero width or height, as before layout, skips the blur, but the background is
            // still shown below.
            if (with > 0 && height > 0) {
                Context context = boost.getContext();
                BitmapSize size = new BitmapSize();
                Checks.checkExpressionValueIsNotNull(drawable, "drawable2");
                Bitmap bitmap = BitmapUtils.toBitmap(drawable, with, height, null, 4);
                BlurImageLoader.BlurRequest request = new BlurImageLoader.BlurRequest(context, bitmap, size, false);
                ImageView counterBg = boost.getCounter_bg();
                Checks.checkNotNull(counterBg);
                request.applyTo(counterBg);
            }

        } catch (Exception e) {
        }

        // Sits after the try block, so the background becomes visible whether the blur ran, was
        // skipped or failed.
        boost.getCounter_bg().setVisibility(View.VISIBLE);
    }
}
