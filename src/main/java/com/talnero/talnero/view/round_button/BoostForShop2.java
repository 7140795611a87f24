/*
 * Custom ConstraintLayout that inflates custom_view_boost_for_shop2 into itself, caches its child
 * views in fields, and then applies the optional boostIcon and boostCount XML attributes from the
 * TopBoostType styleable. The constructor assigns every view field through its setter, and each
 * getter throws through Checks.throwUninitialized while its field is still null. countBoosts holds
 * the count as text and mirrors whatever boostCount put on the count label. setCountBoosts changes
 * only the field and never touches the label.
 */
package com.talnero.talnero.view.round_button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talnero.talnero.R;

import runtime.Checks;

public final class BoostForShop2 extends ConstraintLayout {

    public View mainView;
    public ConstraintLayout mainBox;
    public ImageView image;
    public TextView count;
    public ConstraintLayout cardPoint2;
    /**
     * Starts as "0" and changes only through a non-null boostCount attribute or setCountBoosts; it
     * is a String, so nothing checks that it is numeric.
     */
    public String countBoosts = "0";


    public BoostForShop2(final Context context, AttributeSet attrs) {
        super(context, attrs);
        Checks.checkNotNull(context);
        // Inflating with this as root attaches the layout's children here, so the findViewById
        // lookups below search that tree; each lookup must come after setMainView, because
        // getMainView throws while mainView is null.
        final View inflate = inflate(getContext(), R.layout.custom_view_boost_for_shop2, this);
        Checks.checkExpressionNotNull(inflate, "inflate(context, R.layou\u2026ew_boost_for_shop2, this)");
        setMainView(inflate);
        final View findViewById = getMainView().findViewById(R.id.mainBox);
        Checks.checkExpressionNotNull(findViewById, "mainView.findViewById(R.id.mainBox)");
        setMainBox((ConstraintLayout) findViewById);
        final View findViewById2 = getMainView().findViewById(R.id.image);
        Checks.checkExpressionNotNull(findViewById2, "mainView.findViewById(R.id.image)");
        setImage((ImageView) findViewById2);
        final View findViewById3 = getMainView().findViewById(R.id.count);
        Checks.checkExpressionNotNull(findViewById3, "mainView.findViewById(R.id.count)");
        setCount((TextView) findViewById3);
        final View findViewById4 = getMainView().findViewById(R.id.cardPoints);
        Checks.checkExpressionNotNull(findViewById4, "mainView.findViewById(R.id.cardPoints)");
        // The id looked up is cardPoints while the field is cardPoint2; the cast throws
        // ClassCastException if that id is not a ConstraintLayout in the layout.
        setCardPoint2((ConstraintLayout) findViewById4);
        // With no attributes, as when the view is built in code with null, the icon and text from
        // the layout stay as they are.
        if (attrs == null) {
            return;
        }
        final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TopBoostType, 0, 0);
        Checks.checkExpressionNotNull(obtainStyledAttributes, "context.theme.obtainStyl\u2026eable.TopBoostType, 0, 0)");
        final String string = obtainStyledAttributes.getString(R.styleable.TopBoostType_boostIcon);
        final String string2 = obtainStyledAttributes.getString(R.styleable.TopBoostType_boostCount);
        // Both values are copied into locals before recycle, since a TypedArray must not be read
        // after it is recycled.
        obtainStyledAttributes.recycle();
        // A missing count keeps the layout's text and the stored default.
        if (string2 != null) {
            getCount().setText(string2);
            countBoosts = string2;
        }
        if (string == null) {
            return;
        }
        // Matches on hashCode and then confirms with equals; a one-character string's hashCode is
        // its char value, so "0" hashes to 48 and "4" to 52. Any other value, such as "5" or "10"
        // (hash 1567), reaches default and leaves the layout's image unchanged.
        switch (string.hashCode()) {
            case 48:
                if (string.equals("0")) {
                    this.getImage().setImageResource(R.drawable.ico_bomb);
                    return;
                }
                return;
            case 49:
                if (string.equals("1")) {
                    this.getImage().setImageResource(R.drawable.ico_shake);
                    return;
                }
                return;
            case 50:
                if (string.equals("2")) {
                    this.getImage().setImageResource(R.drawable.ico_joker);
                    return;
                }
                return;
            case 51:
                if (string.equals("3")) {
                    this.getImage().setImageResource(R.drawable.ico_rever2);
                    return;
                }
                return;
            case 52:
                if (string.equals("4")) {
                    this.getImage().setImageResource(R.drawable.ico_refresh2);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Setters reject null through checkParameterNotNull, so a field assigned in the constructor
     * cannot later be cleared to null.
     */
    public final void setCount(final TextView textView) {
        Checks.checkParameterNotNull(textView, "<set-?>");
        count = textView;
    }

    public final void setCountBoosts(final String countBoosts) {
        Checks.checkParameterNotNull(countBoosts, "<set-?>");
        this.countBoosts = countBoosts;
    }

    public final void setCardPoint2(final ConstraintLayout constraintLayout) {
        Checks.checkParameterNotNull(constraintLayout, "<set-?>");
        cardPoint2 = constraintLayout;
    }

    public final void setImage(final ImageView imageView) {
        Checks.checkParameterNotNull(imageView, "<set-?>");
        image = imageView;
    }

    public final void setMainBox(final ConstraintLayout constraintLayout) {
        Checks.checkParameterNotNull(constraintLayout, "<set-?>");
        mainBox = constraintLayout;
    }

    public final void setMainView(final View view) {
        Checks.checkParameterNotNull(view, "<set-?>");
        mainView = view;
    }

    /**
     * Returns the cached view, or throws if the constructor has not assigned it yet; the throw
     * null is reached only if throwUninitialized returns, and it then raises a
     * NullPointerException.
     */
    public final TextView getCount() {
        final TextView textView = count;
        if (textView != null) {
            return textView;
        }
        Checks.throwUninitialized("count");
        throw null;
    }

    /**
     * Returns the text as it was last stored; it is not read back from the count label.
     */
    public final String getCountBoosts() {
        return countBoosts;
    }

    public final ConstraintLayout getCardPoint2() {
        final ConstraintLayout layout = cardPoint2;
        if (layout != null) {
            return layout;
        }
        Checks.throwUninitialized("cardPoint2");
        throw null;
    }

    public final ImageView getImage() {
        final ImageView imageView = image;
        if (imageView != null) {
            return imageView;
        }
        Checks.throwUninitialized("image");
        throw null;
    }

    public final ConstraintLayout getMainBox() {
        final ConstraintLayout layout = mainBox;
        if (layout != null) {
            return layout;
        }
        Checks.throwUninitialized("mainBox");
        throw null;
    }

    public final View getMainView() {
        final View view = mainView;
        if (view != null) {
            return view;
        }
        Checks.throwUninitialized("mainView");
        throw null;
    }
}
