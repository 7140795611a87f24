/*
 * A Runnable that draws the given drawable into a bitmap the size of the boost view's counter
 * background, passes it through a BlurRequest onto that ImageView, and then makes the ImageView
 * visible. Any exception during these steps is swallowed.
 */
package app.roundview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.talnero.talnero.view.round_button.BoostViewT1;

import graphics.BitmapUtils;

public final class BoostBackgroundTask implements Runnable {

    public final BoostViewT1 boostView;
    public final Drawable drawable;

    public BoostBackgroundTask(BoostViewT1 boostView, Drawable drawable) {
        this.boostView = boostView;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        final BoostViewT1 view = boostView;
        final Drawable background = drawable;
        t2.c_2.i(view, "this$0");
        try {
            final app.blur.BitmapSize bitmapSize = new app.blur.BitmapSize();
            // The size is read when the task runs. Before layout, a View reports a width and
            // height of 0, so this should run after the counter background has been laid out.
            final int width = view.getCounter_bg().getWidth();
            final int height = view.getCounter_bg().getHeight();
            final Context context = view.getContext();
            final Drawable drawable2 = background;
            t2.c_2.h(drawable2, "drawable2");

            final Bitmap bitmap = BitmapUtils.toBitmap(drawable2, width, height, null, 4);
            // The blur request uses a new default BitmapSize, the view's context and false as its
            // last flag.
            final app.blur.BlurImageLoader.BlurRequest blurRequest = new app.blur.BlurImageLoader.BlurRequest(context, bitmap, bitmapSize, false);
            final ImageView counter_bg = view.getCounter_bg();
            t2.c_2.g(counter_bg);
            blurRequest.applyTo(counter_bg);
            // Reached only when the blur request did not throw.
            view.getCounter_bg().setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }
}
