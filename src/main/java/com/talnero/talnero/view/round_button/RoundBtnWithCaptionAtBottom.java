/*
 * A round button with a caption underneath. It inflates its layout into itself, blurs a background
 * drawable into imageBg and reads its caption from BasicBtn attributes. It also picks one of four
 * icons from the roundIcon string attribute. After construction, applyIcon posts a RoundBtnScaleUp
 * task carrying a non-zero value onto the main view's message queue, so it runs later on the UI
 * thread instead of inside the caller.
 */
package com.talnero.talnero.view.round_button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.blur.BitmapSize;
import app.blur.BlurImageLoader;
import app.roundview.RoundBtnScaleUp;

import graphics.BitmapUtils;

import com.talnero.talnero.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import runtime.Checks;

public final class RoundBtnWithCaptionAtBottom extends ConstraintLayout {
    public ImageView image;
    public ImageView imageBg;
    public ConstraintLayout mainBox;
    public View mainView;
    public TextView textTitle;

    public RoundBtnWithCaptionAtBottom(Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        Checks.checkNotNull(context);

        // With this view as root, inflate attaches the layout here and returns this view, which
        // becomes mainView.
        View inflate = ViewGroup
                .inflate(this.getContext(), R.layout.custom_round_btn_with_caption_at_bottom, this);
        Checks.checkNotNullExpressionValue(inflate, "inflate(context, R.layou…_caption_at_bottom, this)");
        setMainView(inflate);
        // getMainView throws while mainView is unset, so setMainView must run before these
        // lookups.
        View findViewById = this.getMainView().findViewById(R.id.mainBox);
        Checks.checkNotNullExpressionValue(findViewById, "mainView.findViewById(R.id.mainBox)");
        setMainBox((ConstraintLayout) findViewById);
        View findViewById2 = this.getMainView().findViewById(R.id.image);
        Checks.checkNotNullExpressionValue(findViewById2, "mainView.findViewById(R.id.image)");
        setImage((ImageView) findViewById2);
        View findViewById3 = this.getMainView().findViewById(R.id.imageBg);
        Checks.checkNotNullExpressionValue(findViewById3, "mainView.findViewById(R.id.imageBg)");
        setImageBg((ImageView) findViewById3);
        View findViewById4 = this.getMainView().findViewById(R.id.textTitle);
        Checks.checkNotNullExpressionValue(findViewById4, "mainView.findViewById(R.id.textTitle)");
        setTextTitle((TextView) findViewById4);
        Drawable drawable = this.getResources()
                .getDrawable(R.drawable.bg_for_boost_top_for_66dp);
        Context context2 = this.getContext();
        BitmapSize bitmapSize = new BitmapSize();
        Checks.checkNotNullExpressionValue(drawable, "drawable");
        // The drawable is rasterised because the blur request needs a Bitmap, and its blurred
        // output is written into imageBg below.
        Bitmap bitmap = BitmapUtils.toBitmap(drawable, 0, 0, null, 7);
        // Blurred copy of the background drawable goes into imageBg
        BlurImageLoader.BlurRequest request = new BlurImageLoader.BlurRequest(context2, bitmap, bitmapSize, false);
        ImageView imageBgView = this.getImageBg();
        Checks.checkNotNull(imageBgView);
        request.applyTo(imageBgView);
        TypedArray attributes = this.getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.BasicBtn, 0, 0);
        Checks.checkNotNullExpressionValue(attributes, "context.theme.obtainStyl…styleable.BasicBtn, 0, 0)");
        this.getTextTitle().setText(attributes.getString(R.styleable.BasicBtn_captionText));
        // captionShown defaults to true, so the caption stays visible unless the XML sets it
        // false; false uses GONE, so the caption takes no space.
        if (attributes.getBoolean(R.styleable.BasicBtn_captionShown, true)) {
            this.getTextTitle().setVisibility(View.VISIBLE);
        } else {
            this.getTextTitle().setVisibility(View.GONE);
        }
        // Recycled only after both values are read, because a recycled TypedArray must not be used
        // again.
        attributes.recycle();

        TypedArray iconAttributes = this.getContext().getTheme()
                .obtainStyledAttributes(attrs, R.styleable.RoundBtnWithCaptionAtBottom, 0, 0);
        Checks.checkNotNullExpressionValue(iconAttributes, "context.theme.obtainStyl…ithCaptionAtBottom, 0, 0)");
        // The string is copied out before recycling, so the switch below works on a plain String.
        String icon = iconAttributes.getString(R.styleable.RoundBtnWithCaptionAtBottom_roundIcon);
        iconAttributes.recycle();
        // Only "0" to "3" change the image; a missing attribute or any other string keeps the icon
        // from the layout. The returns simply end the constructor, since the switch is its last
        // statement.
        if (icon != null) {
            switch (icon) {
                case "3":
                    this.getImage().setImageResource(R.drawable.btn_rate_app);
                    return;
                case "2":
                    this.getImage().setImageResource(R.drawable.ic_baseline_task_alt_24);
                    return;
                case "1":
                    this.getImage().setImageResource(R.drawable.avards_video);
                    return;
                case "0":
                    this.getImage().setImageResource(R.drawable.shop);
            }
        }

    }

    public static final int DEFAULT_STYLE;

    static {
        DEFAULT_STYLE = 0;
    }

    @NotNull
    public final ImageView getImage() {
        ImageView view = this.image;
        if (view != null) {
            return view;
        }
        Checks.throwUninitializedPropertyAccessException("image");
        throw null;
    }

    @NotNull
    public final ImageView getImageBg() {
        ImageView view = this.imageBg;
        if (view != null) {
            return view;
        }
        Checks.throwUninitializedPropertyAccessException("imageBg");
        throw null;
    }

    @NotNull
    public final ConstraintLayout getMainBox() {
        ConstraintLayout layout = this.mainBox;
        if (layout != null) {
            return layout;
        }
        Checks.throwUninitializedPropertyAccessException("mainBox");
        throw null;
    }

    @NotNull
    public final View getMainView() {
        View view = this.mainView;
        if (view != null) {
            return view;
        }
        Checks.throwUninitializedPropertyAccessException("mainView");
        throw null;
    }

    @NotNull
    public final TextView getTextTitle() {
        TextView view = this.textTitle;
        if (view != null) {
            return view;
        }
        Checks.throwUninitializedPropertyAccessException("textTitle");
        throw null;
    }

    /**
     * A value of 0 does nothing. Any other value is wrapped with this button into a
     * RoundBtnScaleUp task and posted to the main view, so it runs after the current UI work
     * completes.
     */
    public final void applyIcon(final int value) {
        if (value != 0) {
            // getMainView throws if mainView was never set, so this must only be called after
            // construction.
            final View view = this.getMainView();
            if (view != null) {
                view.post(new RoundBtnScaleUp(this, value));
            }
        }

    }

    public final void setImage(@NotNull ImageView view) {
        Checks.checkNotNullParameter(view, "<set-?>");
        this.image = view;
    }

    public final void setImageBg(@NotNull ImageView view) {
        Checks.checkNotNullParameter(view, "<set-?>");
        this.imageBg = view;
    }

    public final void setMainBox(@NotNull ConstraintLayout layout) {
        Checks.checkNotNullParameter(layout, "<set-?>");
        this.mainBox = layout;
    }

    public final void setMainView(@NotNull View view) {
        Checks.checkNotNullParameter(view, "<set-?>");
        this.mainView = view;
    }

    public final void setTextTitle(@NotNull TextView view) {
        Checks.checkNotNullParameter(view, "<set-?>");
        this.textTitle = view;
    }
}
