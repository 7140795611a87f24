/*
 * A round daily-reward tile built on ConstraintLayout. It inflates its layout into itself, looks
 * up the child views and puts a blurred copy of a background drawable into the background image.
 * It also installs a click animation on the main box and shows the cardPoint2 badge only while the
 * boost count is positive. Callers push a count through setDataCount, which stores it, writes it
 * into the count text and re-runs updateCardPoint. The view getters throw until their fields are
 * assigned, so the constructor's order of lookups matters.
 */
package com.talnero.talnero.view.round_button;

import android.content.Context;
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
import app.roundview.DayRewardsClickAdapter;
import app.ui.DialogUtils;

import graphics.BitmapUtils;

import com.talnero.talnero.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import runtime.Checks;

public final class DayRewards extends ConstraintLayout {
    public ConstraintLayout cardPoint2;
    public TextView count;
    public ImageView image;
    public ImageView imageBg;
    public ConstraintLayout mainBox;
    public View mainView;
    /**
     * Number of boosts on this tile, and the only input updateCardPoint uses to decide whether the
     * badge is visible.
     */
    public int countBoosts;
    /**
     * Held for the caller through setDataListener or setListener, and read back through
     * getListener.
     */
    public Listener listener;

    public DayRewards(final Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        Checks.checkNotNull(context);
        // With this view as root, inflate attaches the layout's children to this view and returns
        // the root, so mainView ends up as this view itself.
        View inflate = ViewGroup
                .inflate(this.getContext(), R.layout.custom_view_day_reward, this);
        Checks.checkNotNullExpressionValue(inflate, "inflate(context, R.layou…om_view_day_reward, this)");
        setMainView(inflate);
        // The lookups must come after setMainView, because getMainView throws while mainView is
        // still unset.
        View findViewById = this.getMainView().findViewById(R.id.mainBox);
        Checks.checkNotNullExpressionValue(findViewById, "mainView.findViewById(R.id.mainBox)");
        setMainBox((ConstraintLayout) findViewById);
        View findViewById2 = this.getMainView().findViewById(R.id.image);
        Checks.checkNotNullExpressionValue(findViewById2, "mainView.findViewById(R.id.image)");
        setImage((ImageView) findViewById2);
        View findViewById3 = this.getMainView().findViewById(R.id.count);
        Checks.checkNotNullExpressionValue(findViewById3, "mainView.findViewById(R.id.count)");
        setCount((TextView) findViewById3);
        View findViewById4 = this.getMainView().findViewById(R.id.imageBg);
        Checks.checkNotNullExpressionValue(findViewById4, "mainView.findViewById(R.id.imageBg)");
        setImageBg((ImageView) findViewById4);
        View findViewById5 = this.getMainView().findViewById(R.id.cardPoints);
        Checks.checkNotNullExpressionValue(findViewById5, "mainView.findViewById(R.id.cardPoints)");
        setCardPoint2((ConstraintLayout) findViewById5);
        final Drawable drawable = this.getResources()
                .getDrawable(R.drawable.bg_for_boost_top_for_66dp);
        final Context context2 = this.getContext();
        BitmapSize bitmapSize = new BitmapSize();
        Checks.checkNotNullExpressionValue(drawable, "drawable");
        // The drawable is rasterised into a Bitmap because the blur request works on pixels, not
        // on a Drawable.
        Bitmap bitmap = BitmapUtils.toBitmap(drawable, 0, 0, null, 7);
        // Blurred copy of the background drawable goes into imageBg
        BlurImageLoader.BlurRequest request = new BlurImageLoader.BlurRequest(context2, bitmap, bitmapSize, false);
        ImageView imageBgView = this.getImageBg();
        Checks.checkNotNull(imageBgView);
        request.applyTo(imageBgView);
        // The count starts blank until setDataCount is called; countBoosts is still 0 here.
        this.getCount().setText("");
        // The click animation is attached to mainBox, not to this view, and the adapter receives
        // this view so it can reach the tile.
        DialogUtils.setClickAnimation(this.getMainBox(), new DayRewardsClickAdapter(this));
        // With countBoosts at its default 0, this call leaves the badge invisible from the start.
        this.updateCardPoint();
    }

    /**
     * Any value of 0 or below, including negatives, hides the badge with INVISIBLE, so it keeps
     * its layout space and the tile does not shift. A positive count shows the badge and sets the
     * count text to the noBoost colour.
     */
    public final void updateCardPoint() {
        if (this.countBoosts <= 0) {
            this.getCardPoint2().setVisibility(View.INVISIBLE);
        } else {
            this.getCardPoint2().setVisibility(View.VISIBLE);
            this.getCount()
                    .setTextColor(this.getResources().getColor(R.color.noBoost));
        }
    }

    /**
     * Every view getter follows one pattern: it returns the field when set and otherwise throws
     * through Checks, naming the property. The trailing throw only satisfies Java's rule that the
     * method must return or throw.
     */
    @NotNull
    public final ConstraintLayout getCardPoint2() {
        ConstraintLayout layout = this.cardPoint2;
        if (layout != null) {
            return layout;
        }
        Checks.throwUninitializedPropertyAccessException("cardPoint2");
        throw null;
    }

    @NotNull
    public final TextView getCount() {
        TextView view = this.count;
        if (view != null) {
            return view;
        }
        Checks.throwUninitializedPropertyAccessException("count");
        throw null;
    }

    public final int getCountBoosts() {
        return this.countBoosts;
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

    @Nullable
    public final Listener getListener() {
        return this.listener;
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

    public final void setCardPoint2(@NotNull ConstraintLayout layout) {
        Checks.checkNotNullParameter(layout, "<set-?>");
        this.cardPoint2 = layout;
    }

    public final void setCount(@NotNull TextView view) {
        Checks.checkNotNullParameter(view, "<set-?>");
        this.count = view;
    }

    /**
     * Changes only the stored number; neither the text nor the badge is refreshed, so setDataCount
     * is the call that keeps them in step.
     */
    public final void setCountBoosts(int value) {
        this.countBoosts = value;
    }

    /**
     * Example: setDataCount(3) writes "3" and makes the badge visible; setDataCount(0) writes "0"
     * and hides it again.
     */
    public final void setDataCount(int value) {
        this.countBoosts = value;
        this.getCount().setText(String.valueOf(value));
        this.updateCardPoint();
    }

    /**
     * Unlike setListener, this rejects null, so setListener(null) is the way to clear the
     * listener.
     */
    public final void setDataListener(@NotNull Listener listener) {
        Checks.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public final void setImage(@NotNull ImageView view) {
        Checks.checkNotNullParameter(view, "<set-?>");
        this.image = view;
    }

    public final void setImageBg(@NotNull ImageView view) {
        Checks.checkNotNullParameter(view, "<set-?>");
        this.imageBg = view;
    }

    public final void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public final void setMainBox(@NotNull ConstraintLayout layout) {
        Checks.checkNotNullParameter(layout, "<set-?>");
        this.mainBox = layout;
    }

    public final void setMainView(@NotNull View view) {
        Checks.checkNotNullParameter(view, "<set-?>");
        this.mainView = view;
    }

    /**
     * Two-callback contract for confirm and cancel, supplied by the caller.
     */
    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
