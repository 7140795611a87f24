// Stand-in for Glide's resource.gif.GifDrawable: an animated drawable.
package frames;

import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawable extends Drawable {
}
