/*
 * Round close button that inflates custom_btn_close into itself, caches its main box and two image
 * views, and applies the bg_for_boost_top_for_66dp background to imageBg during construction.
 * Unlike BoostViewT1, nothing here catches a failure in that background setup, so an exception
 * propagates out of the constructor. countBoosts and listener are only stored and returned by
 * their accessors, and no other code in this class acts on them.
 */
package com.talnero.talnero.view.round_button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.blur.BitmapSize;
import app.blur.BlurImageLoader;
import graphics.BitmapUtils;

import com.talnero.talnero.R;

import runtime.Checks;

public final class BtnClose extends ConstraintLayout {

    public View mainView;
    public ConstraintLayout mainBox;
    public ImageView imageBg;
    public ImageView image;
    /**
     * Stays 0 until setCountBoosts is called; nothing in this class reads it except its getter.
     */
    public int countBoosts;
    /**
     * May be null, and neither accessor checks it.
     */
    public DayRewards.Listener listener;

    public BtnClose(final Context context, AttributeSet attrs) {
        super(context, attrs);
        Checks.checkNotNull(context);
        // Attaches the inflated children to this view so the lookups below can find them; those
        // lookups must follow setMainView, because getMainView throws while mainView is null.
        final View inflate = inflate(getContext(), R.layout.custom_btn_close, this);
        Checks.checkExpressionNotNull(inflate, "inflate(context, R.layout.custom_btn_close, this)");
        setMainView(inflate);
        final View findViewById = getMainView().findViewById(R.id.mainBox);
        Checks.checkExpressionNotNull(findViewById, "mainView.findViewById(R.id.mainBox)");
        setMainBox((ConstraintLayout) findViewById);
        final View findViewById2 = getMainView().findViewById(R.id.image);
        Checks.checkExpressionNotNull(findViewById2, "mainView.findViewById(R.id.image)");
        setImage((ImageView) findViewById2);
        final View findViewById3 = getMainView().findViewById(R.id.imageBg);
        Checks.checkExpressionNotNull(findViewById3, "mainView.findViewById(R.id.imageBg)");
        setImageBg((ImageView) findViewById3);
        final Drawable drawable = getResources().getDrawable(R.drawable.bg_for_boost_top_for_66dp);
        final Context context1 = getContext();
        // Render the background drawable into imageBg
        final BlurImageLoader.BlurRequest blurRequest = new BlurImageLoader.BlurRequest(context1, BitmapUtils.toBitmap(drawable, 0, 0, null, 7), new BitmapSize(), false);
        final ImageView imageBg = getImageBg();
        Checks.checkNotNull(imageBg);
        blurRequest.applyTo(imageBg);
    }

    /**
     * Returns the cached view, or throws through throwUninitialized; the throw null runs only if
     * that call returns.
     */
    public final View getMainView() {
        final View view = mainView;
        if (view != null) {
            return view;
        }
        Checks.throwUninitialized("mainView");
        throw null;
    }

    /**
     * Setters reject null, so a field assigned in the constructor stays non-null.
     */
    public final void setMainView(final View view) {
        Checks.checkParameterNotNull(view, "<set-?>");
        mainView = view;
    }

    public final ConstraintLayout getMainBox() {
        final ConstraintLayout layout = mainBox;
        if (layout != null) {
            return layout;
        }
        Checks.throwUninitialized("mainBox");
        throw null;
    }

    public final void setMainBox(final ConstraintLayout constraintLayout) {
        Checks.checkParameterNotNull(constraintLayout, "<set-?>");
        mainBox = constraintLayout;
    }

    public final ImageView getImageBg() {
        final ImageView imageView = imageBg;
        if (imageView != null) {
            return imageView;
        }
        Checks.throwUninitialized("imageBg");
        throw null;
    }

    public final void setImageBg(final ImageView imageView) {
        Checks.checkParameterNotNull(imageView, "<set-?>");
        imageBg = imageView;
    }

    public final ImageView getImage() {
        final ImageView imageView = image;
        if (imageView != null) {
            return imageView;
        }
        Checks.throwUninitialized("image");
        throw null;
    }

    public final void setImage(final ImageView imageView) {
        Checks.checkParameterNotNull(imageView, "<set-?>");
        image = imageView;
    }

    public final int getCountBoosts() {
        return countBoosts;
    }

    public final void setCountBoosts(final int countBoosts) {
        this.countBoosts = countBoosts;
    }

    public final DayRewards.Listener getListener() {
        return listener;
    }

    public final void setListener(final DayRewards.Listener listener) {
        this.listener = listener;
    }
}
