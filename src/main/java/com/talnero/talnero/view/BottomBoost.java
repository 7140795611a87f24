/*
 * Compound view for one boost slot at the bottom of the screen, built from
 * custom_view_boost_view_bottom: an icon, a count label over a counter background, and a blurred
 * backdrop. The constructor wires the children, posts the counter background task, adds the click
 * animation and chooses the icon from the boostIcon attribute. bindBoost then supplies the boost
 * type, the starting count and the listener. bindBoost, decrementCount and setCountFouUseQuery
 * rewrite the label and call updateCountColor, while setCountBoosts only stores the number.
 * setStateInternetExist dims the whole box while offline.
 */
package com.talnero.talnero.view;

import android.content.Context;
import android.content.res.Resources;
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
import app.ui.DialogUtils;
import app.ui.events.BoostActionHandler;
import app.ui.events.CounterBackgroundTask;

import graphics.BitmapUtils;

import com.talnero.talnero.R;
import com.talnero.talnero.view.round_button.BoostViewT1;

import intrinsics.Checks;

public final class BottomBoost extends ConstraintLayout {
    public static final int INITIAL_VALUE;
    public BoostViewT1.BoostType type;
    /**
     * Boosts left. It is 0 until bindBoost sets it, and zero or less is drawn in the noBoost
     * colour.
     */
    public int countBoosts;

    /**
     * This class only stores the listener and hands it out through getListener; it never calls it
     * itself.
     */
    public BoostViewT1.BoostListener listener;
    /**
     * Starts true, so a first setStateInternetExist(true) is skipped and only a change to false
     * dims the box.
     */
    public boolean stateInternetExist;
    public ImageView image;
    public TextView count;
    public ImageView bg_boost;
    public ImageView counter_bg;

    public ConstraintLayout mainBox;
    public View mainView;

    static {
        INITIAL_VALUE = 0;
    }

    public BottomBoost(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        stateInternetExist = true;
        Checks.checkNotNull(context);
        View mainViewConf = inflate(getContext(), R.layout.custom_view_boost_view_bottom, this);
        Checks.checkNotNullExpressionValue(mainViewConf, "inflate(context, R.layou\u2026_boost_view_bottom, this)");
        setMainView(mainViewConf);
        View findViewById = getMainView().findViewById(R.id.mainBox);
        Checks.checkNotNullExpressionValue(findViewById, "mainView.findViewById(R.id.mainBox)");
        setMainBox((ConstraintLayout) findViewById);
        View findViewById2 = getMainView().findViewById(R.id.image);
        Checks.checkNotNullExpressionValue(findViewById2, "mainView.findViewById(R.id.image)");
        setImage((ImageView) findViewById2);
        View findViewById3 = getMainView().findViewById(R.id.count);
        Checks.checkNotNullExpressionValue(findViewById3, "mainView.findViewById(R.id.count)");
        setCount((TextView) findViewById3);

        View findViewById4 = getMainView().findViewById(R.id.bg_boost);
        Checks.checkNotNullExpressionValue(findViewById4, "mainView.findViewById(R.id.bg_boost)");
        setBg_boost((ImageView) findViewById4);

        View findViewById5 = getMainView().findViewById(R.id.counter_bg);
        Checks.checkNotNullExpressionValue(findViewById5, "mainView.findViewById(R.id.counter_bg)");
        setCounter_bg((ImageView) findViewById5);
        // 4 is View.INVISIBLE: the counter background keeps its layout space but is hidden at this
        // point.
        getCounter_bg().setVisibility(4);

        // Loaded here but used only by the task posted below.
        Drawable counterDrawable = getResources().getDrawable(R.drawable.bg_for_counter_h_17);

        Drawable drawable = getResources().getDrawable(R.drawable.bg_for_bottom_boost);
        Context context2 = getContext();
        BitmapSize bitmapSize = new BitmapSize();
        Checks.checkNotNullExpressionValue(drawable, "drawable");
        Bitmap bitmap = BitmapUtils.toBitmap(drawable, 0, 0, null, 7);
        BlurImageLoader.BlurRequest blurRequest = new BlurImageLoader.BlurRequest(context2, bitmap, bitmapSize, false);
        ImageView bg_boost = getBg_boost();
        Checks.checkNotNull(bg_boost);
        blurRequest.applyTo(bg_boost);

        // Posted rather than run directly, so the task runs later from the UI thread's queue
        // instead of inside the constructor.
        getCounter_bg().post(new CounterBackgroundTask(this, counterDrawable));
        // The click animation is attached with a handler that receives this view.
        DialogUtils.setClickAnimation(this, new BoostActionHandler(this));

        TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.TopBoostType, 0, 0);
        Checks.checkNotNullExpressionValue(obtainStyledAttributes, "context.theme.obtainStyl\u2026eable.TopBoostType, 0, 0)");

        String boostKind = obtainStyledAttributes.getString(R.styleable.TopBoostType_boostIcon);
        obtainStyledAttributes.recycle();
        // boostIcon is read as a string. "3" selects the turn icon and "4" the refresh icon; any
        // other value, or a missing attribute, leaves the icon set by the layout.
        if (Checks.areEqual(boostKind, "3")) {
            getImage().setImageResource(R.drawable.ico_turn_boost);
        } else if (Checks.areEqual(boostKind, "4")) {
            getImage().setImageResource(R.drawable.ico_refresh_boost);
        }
    }

    public final ImageView getBg_boost() {
        ImageView imageView = this.bg_boost;
        if (imageView != null) {
            return imageView;
        }
        Checks.throwUninitializedPropertyAccess("bg_boost");
        throw null;
    }

    public final TextView getCount() {
        TextView textView = this.count;
        if (textView != null) {
            return textView;
        }
        Checks.throwUninitializedPropertyAccess("count");
        throw null;
    }

    public final int getCountBoosts() {
        return this.countBoosts;
    }

    public final ImageView getCounter_bg() {
        ImageView imageView = this.counter_bg;
        if (imageView != null) {
            return imageView;
        }
        Checks.throwUninitializedPropertyAccess("counter_bg");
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

    public final BoostViewT1.BoostListener getListener() {
        return this.listener;
    }

    public final ConstraintLayout getMainBox() {
        ConstraintLayout constraintLayout = this.mainBox;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Checks.throwUninitializedPropertyAccess("mainBox");
        throw null;
    }

    public final View getMainView() {
        View view = this.mainView;
        if (view != null) {
            return view;
        }
        Checks.throwUninitializedPropertyAccess("mainView");
        throw null;
    }

    public final boolean getStateInternetExist() {
        return this.stateInternetExist;
    }

    /**
     * Throws until bindBoost or setType has run.
     */
    public final BoostViewT1.BoostType getType() {
        BoostViewT1.BoostType boostType = this.type;
        if (boostType != null) {
            return boostType;
        }
        Checks.throwUninitializedPropertyAccess("type");
        throw null;
    }

    /**
     * Example: a count of 0 or -1 gives R.color.noBoost, and 1 or more gives white.
     */
    public final void updateCountColor() {
        TextView textView;
        Resources resources;
        int colorRes;
        if (this.countBoosts <= 0) {
            textView = getCount();
            resources = getResources();
            colorRes = R.color.noBoost;
        } else {
            textView = getCount();
            resources = getResources();
            colorRes = R.color.white;
        }
        textView.setTextColor(resources.getColor(colorRes));
    }

    public final void setBg_boost(ImageView imageView) {
        Checks.checkNotNullParameter(imageView, "<set-?>");
        this.bg_boost = imageView;
    }

    public final void setCount(TextView textView) {
        Checks.checkNotNullParameter(textView, "<set-?>");
        this.count = textView;
    }

    /**
     * Stores the number only; the label text and colour keep their old values until another method
     * refreshes them.
     */
    public final void setCountBoosts(int countBoosts) {
        this.countBoosts = countBoosts;
    }

    /**
     * Can only lower the count. With countBoosts 5, newCount 3 sets 3 and redraws the label, while
     * newCount 5 or 7 changes nothing.
     */
    public final void setCountFouUseQuery(int newCount) {
        if (this.countBoosts > newCount) {
            this.countBoosts = newCount;
            getCount().setText(String.valueOf(newCount));
            updateCountColor();
        }
    }

    public final void setCounter_bg(ImageView imageView) {
        Checks.checkNotNullParameter(imageView, "<set-?>");
        this.counter_bg = imageView;
    }

    public final void setImage(ImageView imageView) {
        Checks.checkNotNullParameter(imageView, "<set-?>");
        this.image = imageView;
    }

    public final void setListener(BoostViewT1.BoostListener boostListener) {
        this.listener = boostListener;
    }

    public final void setMainBox(ConstraintLayout constraintLayout) {
        Checks.checkNotNullParameter(constraintLayout, "<set-?>");
        this.mainBox = constraintLayout;
    }

    public final void setMainView(View view) {
        Checks.checkNotNullParameter(view, "<set-?>");
        this.mainView = view;
    }

    /**
     * Skips all work when the state is unchanged. Otherwise the box is drawn fully opaque when
     * online and at 20% opacity when offline.
     */
    public final void setStateInternetExist(boolean exist) {
        if (this.stateInternetExist == exist) {
            return;
        }
        this.stateInternetExist = exist;
        if (exist) {
            getMainBox().setAlpha(1.0f);
        } else {
            getMainBox().setAlpha(0.2f);
        }
    }

    public final void setType(BoostViewT1.BoostType boostType) {
        Checks.checkNotNullParameter(boostType, "<set-?>");
        this.type = boostType;
    }

    /**
     * Must run before getType is used, and a null type or listener throws through Checks. The
     * label is rewritten from the new count: for example, 3 shows "3" in white.
     */
    public final void bindBoost(
            BoostViewT1.BoostType boostType,
            int countBoosts,
            BoostViewT1.BoostListener boostListener) {
        Checks.checkNotNullParameter(boostListener, "listener");
        setType(boostType);
        this.countBoosts = countBoosts;
        this.listener = boostListener;
        getCount().setText(String.valueOf(countBoosts));
        updateCountColor();
    }

    /**
     * No lower bound is applied here: from 0 the count becomes -1, shown as "-1" in the noBoost
     * colour.
     */
    public final void decrementCount() {
        int remaining = this.countBoosts - 1;
        this.countBoosts = remaining;
        getCount().setText(String.valueOf(remaining));
        updateCountColor();
    }
}
