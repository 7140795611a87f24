/*
 * Round boost button that inflates custom_view_boost_view_t1, sets up background images for the
 * icon and counter, and reports taps to a listener based on connectivity and remaining count.
 * Callers configure it through setBoost, which stores the type, count and listener and then
 * refreshes the label, icon and text color. decrementCount and setCountFouUseQuery later lower the
 * count and refresh the same way. The constructor calls the overridable initClickListener, so a
 * subclass can replace the tap handling. setStateInternetExist dims the box while offline, and the
 * tap callback checks that flag before it looks at the count.
 */
package com.talnero.talnero.view.round_button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.blur.BitmapSize;
import app.blur.BlurImageLoader;
import com.talnero.talnero.R;
import app.roundview.BoostBackgroundTask;
import app.learning.LearningSetupRunnable;
import app.ui.DialogUtils;
import graphics.BitmapUtils;
import runtime.Checks;

public class BoostViewT1 extends ConstraintLayout {

    public View mainView;
    public ConstraintLayout mainBox;
    public ImageView imageBg;
    public ImageView image;
    public TextView count;
    public ImageView counterBg;

    /**
     * Null until setBoost or setType runs, and getType throws while it is unset; the tap handler
     * calls getType only after it finds a non-null listener, and setBoost sets both together.
     */
    public BoostType type;
    public int countBoosts;
    /**
     * Typed as the subclass's FigureListener, although the tap handler uses only the BoostListener
     * methods it inherits.
     */
    public BoostViewT2.FigureListener listener;
    /**
     * Defaults to true, so the box starts fully opaque and taps go straight to the count check.
     */
    public boolean stateInternetExist = true;

    public static final int DEFAULT_INDEX = 0;

    public BoostViewT1(Context context, AttributeSet attrs) {
        super(context, attrs);
        Checks.checkNotNull(context);
        View inflate = inflate(getContext(), R.layout.custom_view_boost_view_t1, this);
        Checks.checkExpressionNotNull(inflate, "inflate(context, R.layou\u2026view_boost_view_t1, this)");
        setMainView(inflate);
        View findViewById = getMainView().findViewById(R.id.mainBox);
        Checks.checkExpressionNotNull(findViewById, "mainView.findViewById(R.id.mainBox)");
        setMainBox((ConstraintLayout) findViewById);
        View findViewById2 = getMainView().findViewById(R.id.image);
        Checks.checkExpressionNotNull(findViewById2, "mainView.findViewById(R.id.image)");
        setImage((ImageView) findViewById2);
        View findViewById3 = getMainView().findViewById(R.id.count);
        Checks.checkExpressionNotNull(findViewById3, "mainView.findViewById(R.id.count)");
        setCount((TextView) findViewById3);
        View findViewById4 = getMainView().findViewById(R.id.imageBg);
        Checks.checkExpressionNotNull(findViewById4, "mainView.findViewById(R.id.imageBg)");
        setImageBg((ImageView) findViewById4);
        View findViewById5 = getMainView().findViewById(R.id.counter_bg);
        Checks.checkExpressionNotNull(findViewById5, "mainView.findViewById(R.id.counter_bg)");
        setCounter_bg((ImageView) findViewById5);
        // The counter background is made invisible here; the BoostBackgroundTask posted below is
        // given this view and the counter drawable d2.
        getCounter_bg().setVisibility(View.INVISIBLE);
        // Any exception while loading or applying the backgrounds is caught and dropped, so
        // construction goes on and the click handling and icon below are still set up.
        try {
            Drawable drawable = getResources().getDrawable(R.drawable.bg_for_boost_top_for_60dp);
            Drawable d2 = getResources().getDrawable(R.drawable.bg_for_counter_h_16);
            Context context2 = getContext();
            // Render the background drawable into imageBg
            BlurImageLoader.BlurRequest request = new BlurImageLoader.BlurRequest(context2, BitmapUtils.toBitmap(drawable, 0, 0, null, 7), new BitmapSize(), false);
            ImageView imageBg = getImageBg();
            Checks.checkNotNull(imageBg);
            request.applyTo(imageBg);
            // post runs the task later on the UI thread's queue instead of inside the constructor.
            getCounter_bg().post(new BoostBackgroundTask(this, d2));
        } catch (Exception ignored) {
        }
        // Called from the constructor, so an override runs before the subclass's own field
        // initializers; BoostViewT2 overrides it with an empty body.
        initClickListener();
        // Only boostIcon is read from TopBoostType; this view takes its count from setBoost, not
        // from the boostCount attribute.
        TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TopBoostType, 0, 0);
        Checks.checkExpressionNotNull(obtainStyledAttributes, "context.theme.obtainStyl\u2026eable.TopBoostType, 0, 0)");
        String string = obtainStyledAttributes.getString(R.styleable.TopBoostType_boostIcon);
        obtainStyledAttributes.recycle();
        if (string == null) {
            return;
        }
        // Only "0", "1" and "2" map to icons here; any other string keeps the layout's image until
        // setBoost replaces it.
        switch (string) {
            case "0":
                getImage().setImageResource(R.drawable.ico_bomb);
                return;
            case "1":
                getImage().setImageResource(R.drawable.ico_shake);
                return;
            case "2":
                getImage().setImageResource(R.drawable.ico_joker);
                return;
        }
    }

    public final void setMainView(View view) {
        Checks.checkParameterNotNull(view, "<set-?>");
        mainView = view;
    }

    public final void setMainBox(ConstraintLayout constraintLayout) {
        Checks.checkParameterNotNull(constraintLayout, "<set-?>");
        mainBox = constraintLayout;
    }

    public final void setImageBg(ImageView imageView) {
        Checks.checkParameterNotNull(imageView, "<set-?>");
        imageBg = imageView;
    }

    public final void setImage(ImageView imageView) {
        Checks.checkParameterNotNull(imageView, "<set-?>");
        image = imageView;
    }

    public final void setCount(TextView textView) {
        Checks.checkParameterNotNull(textView, "<set-?>");
        count = textView;
    }

    public final void setCounter_bg(ImageView imageView) {
        Checks.checkParameterNotNull(imageView, "<set-?>");
        counterBg = imageView;
    }

    public final BoostType getType() {
        BoostType boostType = type;
        if (boostType != null) {
            return boostType;
        }
        Checks.throwUninitialized("type");
        throw null;
    }

    public final void setType(BoostType boostType) {
        Checks.checkParameterNotNull(boostType, "<set-?>");
        type = boostType;
    }

    public final int getCountBoosts() {
        return countBoosts;
    }

    public final void setCountBoosts(int i) {
        countBoosts = i;
    }

    public BoostViewT2.FigureListener getListener() {
        return listener;
    }

    public void setListener(BoostViewT2.FigureListener figureListener) {
        listener = figureListener;
    }

    public void initClickListener() {
        // Decides when the click animation ends. Offline goes to onNoInternet whatever the count;
        // online, a count of 1 or more reports onBoostUsed, and 0 or below reports onNoBoosts.
        // With a null listener the tap does nothing.
        DialogUtils.setClickAnimation(this, new DialogUtils.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                if (!getStateInternetExist()) {
                    BoostListener listener = getListener();
                    if (listener != null) {
                        listener.onNoInternet();
                    }
                } else if (getCountBoosts() > 0) {
                    BoostListener listener = getListener();
                    if (listener != null) {
                        listener.onBoostUsed(getType());
                    }
                } else {
                    BoostListener listener = getListener();
                    if (listener != null) {
                        listener.onNoBoosts(getType());
                    }
                }
            }
        });
    }

    public final void updateCountColor() {
        // Uses <= 0, so a count of 0, or one pushed below 0 by decrementCount, shows the noBoost
        // color; 1 and above show black.
        getCount().setTextColor(countBoosts <= 0 ? getResources().getColor(R.color.noBoost) : getResources().getColor(R.color.black));
    }

    public final boolean getStateInternetExist() {
        return stateInternetExist;
    }

    public final void setStateInternetExist(final boolean stateInternetExist) {
        // Returning early on an unchanged value skips a redundant alpha update.
        if (this.stateInternetExist == stateInternetExist) {
            return;
        }
        this.stateInternetExist = stateInternetExist;
        // An alpha of 0.2 marks the offline state, which the tap handler reads through the same
        // flag.
        getMainBox().setAlpha(stateInternetExist ? 1.0f : 0.2f);
    }

    public final ImageView getImage() {
        ImageView imageView = image;
        if (imageView != null) {
            return imageView;
        }
        Checks.throwUninitialized("image");
        throw null;
    }

    public final ImageView getImageBg() {
        ImageView imageView = imageBg;
        if (imageView != null) {
            return imageView;
        }
        Checks.throwUninitialized("imageBg");
        throw null;
    }

    public final ConstraintLayout getMainBox() {
        ConstraintLayout constraintLayout = mainBox;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Checks.throwUninitialized("mainBox");
        throw null;
    }

    public final TextView getCount() {
        TextView textView = count;
        if (textView != null) {
            return textView;
        }
        Checks.throwUninitialized("count");
        throw null;
    }

    public final ImageView getCounter_bg() {
        ImageView imageView = counterBg;
        if (imageView != null) {
            return imageView;
        }
        Checks.throwUninitialized("counter_bg");
        throw null;
    }

    public final View getMainView() {
        View view = mainView;
        if (view != null) {
            return view;
        }
        Checks.throwUninitialized("mainView");
        throw null;
    }

    /**
     * Stores the type, count and listener before refreshing, because updateCountColor reads
     * countBoosts and the tap handler reads the type and listener. For example, (BOMB, 3, l) shows
     * "3" in black with ico_bomb. NO_ADS matches no case and keeps the current icon.
     */
    public final void setBoost(BoostType boostType, int count, BoostViewT2.FigureListener listener) {
        Checks.checkParameterNotNull(boostType, "type");
        setType(boostType);
        setCountBoosts(count);
        setListener(listener);
        getCount().setText(String.valueOf(count));
        updateCountColor();
        switch (boostType) {
            case JOKER:
                getImage().setImageResource(R.drawable.ico_joker);
                return;
            case SHAKE:
                getImage().setImageResource(R.drawable.ico_shake);
                return;
            case BOMB:
                getImage().setImageResource(R.drawable.ico_bomb);
                return;
            case TURN:
                getImage().setImageResource(R.drawable.ico_rever2);
                return;
            case REFRESH:
                getImage().setImageResource(R.drawable.ico_refresh2);
                return;
        }
    }

    public final void animateIn() {
        final View mainView = getMainView();
        if (mainView != null) {
            // The runnable is posted, so it runs later on the view's queue and not inside this
            // call.
            mainView.post(new LearningSetupRunnable(this, 1));
        }
    }

    /**
     * Nothing checks for zero: from 1 the label becomes "0" and takes the noBoost color, and a
     * further call shows "-1".
     */
    public final void decrementCount() {
        countBoosts--;
        getCount().setText(String.valueOf(countBoosts));
        updateCountColor();
    }

    /**
     * Can only lower the count. With countBoosts 5, a call with 3 sets 3 and refreshes the label;
     * a call with 5 or 7 changes nothing.
     */
    public final void setCountFouUseQuery(int count) {
        if (countBoosts > count) {
            countBoosts = count;
            getCount().setText(String.valueOf(count));
            updateCountColor();
        }
    }

    public enum BoostType {
        JOKER, SHAKE, BOMB, TURN, REFRESH, NO_ADS
    }

    /**
     * Callbacks fired from the tap handler in initClickListener; when a listener is set, each
     * completed tap calls exactly one of them.
     */
    public interface BoostListener {
        void onBoostUsed(BoostType boostType);

        void onNoBoosts(BoostType boostType);

        void onNoInternet();
    }
}
