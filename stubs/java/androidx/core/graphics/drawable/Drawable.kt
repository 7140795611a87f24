// Stand-in for androidx core-ktx's Drawable.toBitmap (androidx.core.graphics.drawable.DrawableKt), which is not
// on the class path here; it hands on to graphics.BitmapUtils.
package androidx.core.graphics.drawable

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import graphics.BitmapUtils

fun Drawable.toBitmap(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight,
    config: Bitmap.Config? = null
): Bitmap = BitmapUtils.toBitmap(this, width, height, config)
