/*
 * Custom button that inflates custom_basic_btn into itself and keeps references to four of its
 * children. The constructor paints bg_boost with a blurred copy of the bg_for_basic_btn drawable
 * and sets the caption from the captionText XML attribute. The child-view fields act as
 * late-initialised properties: the getters throw while a field is still null, and the setters
 * reject null.
 */
package com.talnero.talnero.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.blur.BitmapSize;
import app.blur.BlurImageLoader;

import graphics.BitmapUtils;

import com.talnero.talnero.R;

import intrinsics.Checks;

public final class BasicBtn extends ConstraintLayout {
    public TextView text;

    public ImageView bg_boost;

    public ConstraintLayout mainBox;

    public ImageView image;

    /**
     * Steps run in a fixed order: the children are bound before the blur and caption steps use
     * them, because the getters throw on unset fields.
     */
    public BasicBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        Checks.checkNotNull(context);
        // Passing this as root attaches the inflated layout under this view, so the returned view
        // is this and the lookups below search its children.
        View mainView = inflate(getContext(), R.layout.custom_basic_btn, this);
        View findViewById = mainView.findViewById(R.id.mainBox);
        // Each lookup is checked, so a layout missing one of these ids fails here in the
        // constructor rather than at first use.
        Checks.checkNotNullExpressionValue(findViewById, "mainView.findViewById(R.id.mainBox)");
        setMainBox((ConstraintLayout) findViewById);
        View findViewById2 = mainView.findViewById(R.id.image);
        Checks.checkNotNullExpressionValue(findViewById2, "mainView.findViewById(R.id.image)");
        setImage((ImageView) findViewById2);
        View findViewById3 = mainView.findViewById(R.id.bg_boost);
        Checks.checkNotNullExpressionValue(findViewById3, "mainView.findViewById(R.id.bg_boost)");
        setBg_boost((ImageView) findViewById3);
        View findViewById4 = mainView.findViewById(R.id.text);
        Checks.checkNotNullExpressionValue(findViewById4, "mainView.findViewById(R.id.text)");
        setText((TextView) findViewById4);

        // The background drawable is turned into a bitmap and handed to the blur loader, which
        // applies the result to bg_boost; this needs bg_boost bound first.
        Drawable drawable = getResources().getDrawable(R.drawable.bg_for_basic_btn);
        Context context2 = getContext();
        BitmapSize bitmapSize = new BitmapSize();
        Checks.checkNotNullExpressionValue(drawable, "drawable");
        Bitmap bitmap = BitmapUtils.toBitmap(drawable, 0, 0, null, 7);
        BlurImageLoader.BlurRequest blurRequest = new BlurImageLoader.BlurRequest(context2, bitmap, bitmapSize, false);
        ImageView bg_boost = getBg_boost();
        Checks.checkNotNull(bg_boost);
        blurRequest.applyTo(bg_boost);

        // Attributes come from the BasicBtn styleable with no default style. If captionText is
        // absent, getString yields null and the caption stays empty. The TypedArray is recycled as
        // soon as the string is read.
        TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.BasicBtn, 0, 0);
        Checks.checkNotNullExpressionValue(obtainStyledAttributes, "context.theme.obtainStyl\u2026styleable.BasicBtn, 0, 0)");
        getText().setText(obtainStyledAttributes.getString(R.styleable.BasicBtn_captionText));
        obtainStyledAttributes.recycle();
    }

    /**
     * Throws through Checks if bg_boost is unset; after the constructor it is always set, since
     * each lookup was null-checked. The other getters follow the same rule.
     */
    public final ImageView getBg_boost() {
        ImageView imageView = this.bg_boost;
        if (imageView != null) {
            return imageView;
        }
        Checks.throwUninitializedPropertyAccess("bg_boost");
        throw null;
    }

    public final ImageView getImage() {
        ImageView imageView = this.image;
        if (imageView != null) {
            return imageView;
        }
        Checks.throwUninitializedPropertyAccess("image");
        throw null;
    }

    public final ConstraintLayout getMainBox() {
        ConstraintLayout constraintLayout = this.mainBox;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Checks.throwUninitializedPropertyAccess("mainBox");
        throw null;
    }

    public final TextView getText() {
        TextView textView = this.text;
        if (textView != null) {
            return textView;
        }
        Checks.throwUninitializedPropertyAccess("text");
        throw null;
    }

    /**
     * Rejecting null means the getters' uninitialised check can only trip before the constructor
     * has bound the views.
     */
    public final void setBg_boost(ImageView imageView) {
        Checks.checkNotNullParameter(imageView, "<set-?>");
        this.bg_boost = imageView;
    }

    public final void setImage(ImageView imageView) {
        Checks.checkNotNullParameter(imageView, "<set-?>");
        this.image = imageView;
    }

    public final void setMainBox(ConstraintLayout constraintLayout) {
        Checks.checkNotNullParameter(constraintLayout, "<set-?>");
        this.mainBox = constraintLayout;
    }

    public final void setText(TextView textView) {
        Checks.checkNotNullParameter(textView, "<set-?>");
        this.text = textView;
    }
}
