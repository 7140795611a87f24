/*
 * Builds a shop card. The constructor inflates custom_view_shop_item into this ConstraintLayout,
 * caches its child views in fields through the non-null setters, blurs a fixed drawable into the
 * button background and attaches a click animation handler. update() then fills the card: it maps
 * the role string to a localized title, sets the button text, stores the listener, and adds one
 * ShopBoostView per (boost id, amount) pair into box1 or box2. The view getters throw through
 * Checks while their field is still null, so they only work once the constructor has assigned
 * every view. The click handler is given this item and so can read getListener().
 */
package com.talnero.talnero.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.blur.BitmapSize;
import app.blur.BlurImageLoader;
import app.roundview.ShopBoostView;
import app.ui.DialogUtils;

import graphics.BitmapUtils;

import com.talnero.talnero.R;
import com.talnero.talnero.view.round_button.BoostViewT1;

import java.util.List;

import kotlin.Pair;

import util.Checks;

import app.ui.events.ShopItemActionHandler;

public final class ShopItem extends ConstraintLayout {
    public ImageView imageBgBtn;
    public TextView textBtn;
    public LinearLayout box1;
    public LinearLayout box2;
    public TextView title1;
    /**
     * Pairs of (boost id, amount text) last passed to update; the first value picks the icon type
     * and the second is shown as given.
     */
    public List<Pair<String, String>> boostList;
    /**
     * Set by update and may be null; this class only stores it.
     */
    public ActionListener listener;
    public ImageView imageBtn;

    public ShopItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        Checks.checkNotNull(context);
        // Inflating with this as the root attaches the layout's children directly to this view, so
        // the lookups below search that inflated tree.
        View mainView = ViewGroup.inflate(getContext(), R.layout.custom_view_shop_item, this);

        // Each lookup is checked for null and cast to the layout's widget type, so a missing id
        // fails during construction rather than later in update.
        View viewById2 = mainView.findViewById(R.id.imageBgBtn);
        Checks.checkResultNotNull(viewById2, "mainView.findViewById(R.id.imageBgBtn)");
        setImageBgBtn((ImageView) viewById2);


        View viewById3 = mainView.findViewById(R.id.imageBtn);
        Checks.checkResultNotNull(viewById3, "mainView.findViewById(R.id.imageBtn)");
        setImageBtn((ImageView) viewById3);

        View viewById4 = mainView.findViewById(R.id.textBtn);
        Checks.checkResultNotNull(viewById4, "mainView.findViewById(R.id.textBtn)");
        setTextBtn((TextView) viewById4);

        View viewById5 = mainView.findViewById(R.id.title1);
        Checks.checkResultNotNull(viewById5, "mainView.findViewById(R.id.title1)");
        setTitle1((TextView) viewById5);

        View viewById6 = mainView.findViewById(R.id.box1);
        Checks.checkResultNotNull(viewById6, "mainView.findViewById(R.id.box1)");
        setBox1((LinearLayout) viewById6);

        View viewById7 = mainView.findViewById(R.id.box2);
        Checks.checkResultNotNull(viewById7, "mainView.findViewById(R.id.box2)");
        setBox2((LinearLayout) viewById7);

        // Blurred background behind the button
        Drawable drawable2 = getResources().getDrawable(R.drawable.bg_for_shop_btn);
        // The drawable is turned into a bitmap and handed to a blur request that applies the
        // result to imageBgBtn. This must run after imageBgBtn is assigned, since getImageBgBtn
        // throws while that field is null.
        new BlurImageLoader.BlurRequest(getContext(), BitmapUtils.toBitmap(drawable2, 0, 0, null, 7), new BitmapSize(), false).applyTo(getImageBgBtn());

        // The whole card gets the click animation, not only the button, and the handler receives
        // this item.
        DialogUtils.setClickAnimation(this, new ShopItemActionHandler(this));
    }

    /**
     * Fills the card from one shop offer. role must not be null, because a switch on a String
     * calls its hashCode. boostList is checked for null. buttonText goes into textBtn unchanged,
     * and listener replaces any earlier one, including with null.
     */
    public final void update(String role, List<Pair<String, String>> boostList, String buttonText, ActionListener listener) {
        String title;
        Checks.checkParameterNotNull(boostList, "boostList");
        setBoostList(boostList);
        TextView title1 = getTitle1();
        // Offer and non-offer roles share a title. For example, both "2_medium" and
        // "2_offer_medium" show R.string.boost_medium. Any role not listed gives an empty title.
        switch (role) {
            case "2_medium":
                title = getContext().getString(R.string.boost_medium);
                Checks.checkResultNotNull(title, "context.getString(R.string.boost_medium)");
                break;
            case "1_offer_start":
                title = getContext().getString(R.string.boost_start);
                Checks.checkResultNotNull(title, "context.getString(R.string.boost_start)");
                break;
            case "2_offer_medium":
                title = getContext().getString(R.string.boost_medium);
                Checks.checkResultNotNull(title, "context.getString(R.string.boost_medium)");
                break;
            case "1_start":
                title = getContext().getString(R.string.boost_start);
                Checks.checkResultNotNull(title, "context.getString(R.string.boost_start)");
                break;
            case "3_offer_hard":
                title = getContext().getString(R.string.boost_hard);
                Checks.checkResultNotNull(title, "context.getString(R.string.boost_hard)");
                break;
            case "3_hard":
                title = getContext().getString(R.string.boost_hard);
                Checks.checkResultNotNull(title, "context.getString(R.string.boost_hard)");
                break;
            case "4_noads":
                title = getContext().getString(R.string.boost_noads);
                Checks.checkResultNotNull(title, "context.getString(R.string.boost_noads)");
                break;
            case "4_offer_noads":
                title = getContext().getString(R.string.boost_noads);
                Checks.checkResultNotNull(title, "context.getString(R.string.boost_noads)");
                break;
            default:
                title = "";
                break;
        }
        title1.setText(title);
        setListener(listener);
        getTextBtn().setText(buttonText);

        // Each pair becomes its own ShopBoostView with an id from View.generateViewId, so views
        // added to the same box get distinct ids.
        int size = boostList.size();
        for (int index = 0; index < size; index++) {
            Pair<String, String> boost = boostList.get(index);

            ShopBoostView view = new ShopBoostView(getContext());
            view.setId(View.generateViewId());
            String boostId = boost.getFirst();
            // Ids "1" through "6" map in order to BOMB, SHAKE, JOKER, TURN, REFRESH and NO_ADS.
            // Any other id still adds the view, but showBoost is never called on it.
            if (Checks.areEqual(boostId, "1")) {
                BoostViewT1.BoostType type = BoostViewT1.BoostType.BOMB;
                view.showBoost(type, boost.getSecond());
            } else if (Checks.areEqual(boostId, "2")) {
                BoostViewT1.BoostType type = BoostViewT1.BoostType.SHAKE;
                view.showBoost(type, boost.getSecond());
            } else if (Checks.areEqual(boostId, "3")) {
                BoostViewT1.BoostType type = BoostViewT1.BoostType.JOKER;
                view.showBoost(type, boost.getSecond());
            } else if (Checks.areEqual(boostId, "4")) {
                BoostViewT1.BoostType type = BoostViewT1.BoostType.TURN;
                view.showBoost(type, boost.getSecond());
            } else if (Checks.areEqual(boostId, "5")) {
                BoostViewT1.BoostType type = BoostViewT1.BoostType.REFRESH;
                view.showBoost(type, boost.getSecond());
            } else if (Checks.areEqual(boostId, "6")) {
                BoostViewT1.BoostType type = BoostViewT1.BoostType.NO_ADS;
                view.showBoost(type, boost.getSecond());
            }
            // Lists of up to five boosts go entirely into box1. Longer lists split after the third
            // entry: with seven boosts, indexes 0 to 2 go to box1 and indexes 3 to 6 go to box2.
            if (boostList.size() > 5 && index > 2) {
                getBox2().addView(view);
            } else {
                getBox1().addView(view);
            }
        }
    }

    public final List<Pair<String, String>> getBoostList() {
        return this.boostList;
    }

    /**
     * Returns the cached box. While box1 is null it raises through Checks.throwUninitialized, and
     * the trailing throw null makes the method end in an exception even if that call returns.
     */
    public final LinearLayout getBox1() {
        LinearLayout linearLayout = this.box1;
        if (linearLayout != null) return linearLayout;
        Checks.throwUninitialized("box1");
        throw null;
    }

    /**
     * Same null-guarded pattern as getBox1; the other view getters below follow it too.
     */
    public final LinearLayout getBox2() {
        LinearLayout linearLayout = this.box2;
        if (linearLayout != null) return linearLayout;
        Checks.throwUninitialized("box2");
        throw null;
    }

    public final ImageView getImageBgBtn() {
        ImageView imageView = this.imageBgBtn;
        if (imageView != null) return imageView;
        Checks.throwUninitialized("imageBgBtn");
        throw null;
    }

    public final ImageView getImageBtn() {
        ImageView imageView = this.imageBtn;
        if (imageView != null) return imageView;
        Checks.throwUninitialized("imageBtn");
        throw null;
    }

    /**
     * May return null, because update stores whatever listener it receives and the constructor
     * sets none.
     */
    public final ActionListener getListener() {
        return this.listener;
    }

    public final TextView getTextBtn() {
        TextView textView = this.textBtn;
        if (textView != null) return textView;
        Checks.throwUninitialized("textBtn");
        throw null;
    }

    public final TextView getTitle1() {
        TextView textView = this.title1;
        if (textView != null) return textView;
        Checks.throwUninitialized("title1");
        throw null;
    }

    /**
     * Unlike the view setters, this accepts null without a check.
     */
    public final void setBoostList(List<Pair<String, String>> list) {
        this.boostList = list;
    }

    /**
     * The view setters reject null through Checks, so a view getter can only fail before its
     * setter has run.
     */
    public final void setBox1(LinearLayout linearLayout) {
        Checks.checkParameterNotNull(linearLayout, "<set-?>");
        this.box1 = linearLayout;
    }

    public final void setBox2(LinearLayout linearLayout) {
        Checks.checkParameterNotNull(linearLayout, "<set-?>");
        this.box2 = linearLayout;
    }

    public final void setImageBgBtn(ImageView imageView) {
        Checks.checkParameterNotNull(imageView, "<set-?>");
        this.imageBgBtn = imageView;
    }

    public final void setImageBtn(ImageView imageView) {
        Checks.checkParameterNotNull(imageView, "<set-?>");
        this.imageBtn = imageView;
    }

    public final void setListener(ActionListener actionListener) {
        this.listener = actionListener;
    }

    public final void setTextBtn(TextView textView) {
        Checks.checkParameterNotNull(textView, "<set-?>");
        this.textBtn = textView;
    }

    public final void setTitle1(TextView textView) {
        Checks.checkParameterNotNull(textView, "<set-?>");
        this.title1 = textView;
    }

    /**
     * Callback type for a press on the card. This class only stores an instance and never calls
     * onPressed itself.
     */
    public interface ActionListener {
        void onPressed();
    }
}
