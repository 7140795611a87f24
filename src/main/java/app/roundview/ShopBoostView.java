/*
 * A ConstraintLayout that shows one shop boost. The constructor inflates the boost-for-shop layout
 * into this view and stores its root and four child views. showBoost stores the type and the count
 * text, writes the count into the count view and chooses an icon from the type's ordinal. Each
 * view getter returns its field when it is set. Otherwise it calls t2.c_2.o with the field name
 * and then throws a NullPointerException through throw null. The view fields are set in the
 * constructor, and type is set by showBoost or setType.
 */
package app.roundview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talnero.talnero.R;
import com.talnero.talnero.view.round_button.BoostViewT1;

public final class ShopBoostView extends ConstraintLayout {

    /**
     * With this view passed as the parent, inflate returns the parent itself, so mainView is this
     * layout and lookups on it search the inflated children.
     */
    public View mainView;

    public ConstraintLayout mainBox;
    public ImageView image;
    public TextView count;
    public ConstraintLayout cardPoint2;

    /**
     * Stays null until showBoost or setType runs, so getType throws if called before either.
     */
    public BoostViewT1.BoostType type;

    /**
     * Held as text and never parsed. It starts as "0" and is shown exactly as given.
     */
    public String countBoosts = "0";

    public ShopBoostView(final Context context) {
        super(context);

        View inflate = inflate(getContext(), R.layout.custom_view_boost_for_shop, this);
        t2.c_2.h(inflate, "inflate(context, R.layou\u2026iew_boost_for_shop, this)");

        setMainView(inflate);

        // Each lookup is cast to the stored type. A layout view of a different class throws
        // ClassCastException here.
        View findViewById = getMainView().findViewById(R.id.mainBox);
        t2.c_2.h(findViewById, "mainView.findViewById(R.id.mainBox)");
        setMainBox((ConstraintLayout) findViewById);

        findViewById = getMainView().findViewById(R.id.image);
        t2.c_2.h(findViewById, "mainView.findViewById(R.id.image)");
        setImage((ImageView) findViewById);

        findViewById = getMainView().findViewById(R.id.count);
        t2.c_2.h(findViewById, "mainView.findViewById(R.id.count)");
        setCount((TextView) findViewById);

        // The view with the cardPoints id is stored as cardPoint2.
        findViewById = getMainView().findViewById(R.id.cardPoints);
        t2.c_2.h(findViewById, "mainView.findViewById(R.id.cardPoints)");
        setCardPoint2((ConstraintLayout) findViewById);
    }

    public final ConstraintLayout getCardPoint2() {
        ConstraintLayout constraintLayout = cardPoint2;
        if (constraintLayout != null)
            return constraintLayout;

        t2.c_2.o("cardPoint2");
        throw null;
    }

    public final TextView getCount() {
        TextView textView = count;
        if (textView != null)
            return textView;

        t2.c_2.o("count");
        throw null;
    }

    public final String getCountBoosts() {
        return this.countBoosts;
    }

    public final ImageView getImage() {
        ImageView imageView = image;
        if (imageView != null)
            return imageView;

        t2.c_2.o("image");
        throw null;
    }

    public final ConstraintLayout getMainBox() {
        ConstraintLayout constraintLayout = mainBox;
        if (constraintLayout != null)
            return constraintLayout;

        t2.c_2.o("mainBox");
        throw null;
    }

    public final View getMainView() {
        View view = mainView;
        if (view != null)
            return view;

        t2.c_2.o("mainView");
        throw null;
    }

    public final BoostViewT1.BoostType getType() {
        BoostViewT1.BoostType boostType = this.type;
        if (boostType != null) return boostType;

        t2.c_2.o("type");
        throw null;
    }

    /**
     * Type and count are stored before the UI is updated. An ordinal outside 0 to 5 matches no
     * case, so the image keeps its previous resource.
     */
    public final void showBoost(BoostViewT1.BoostType boostType, final String countBoosts) {
        t2.c_2.i(countBoosts, "count");

        setType(boostType);
        this.countBoosts = countBoosts;

        // The text is set exactly as given; for example, "12" is shown as 12.
        getCount().setText(this.countBoosts);

        // The icon is chosen by ordinal, not by constant, so reordering the BoostType constants
        // changes which icon each type gets. For example, ordinal 2 sets ico_bomb.
        switch (boostType.ordinal()) {
            case 0: {
                getImage().setImageResource(R.drawable.ico_joker);
                break;
            }
            case 1: {
                getImage().setImageResource(R.drawable.ico_shake);
                break;
            }
            case 2: {
                getImage().setImageResource(R.drawable.ico_bomb);
                break;
            }
            case 3: {
                getImage().setImageResource(R.drawable.ico_rever2);
                break;
            }
            case 4: {
                getImage().setImageResource(R.drawable.ico_refresh2);
                break;
            }
            case 5: {
                // Ordinal 5 hides the points card. No other case makes it visible
                // again, so a view reused after this keeps it hidden.
                getImage().setImageResource(R.drawable.shop_no_ads);
                getCardPoint2().setVisibility(View.GONE);
                break;
            }
        }
    }

    public final void setCardPoint2(ConstraintLayout constraintLayout) {
        t2.c_2.i(constraintLayout, "<set-?>");
        cardPoint2 = constraintLayout;
    }

    public final void setCount(TextView textView) {
        t2.c_2.i(textView, "<set-?>");
        count = textView;
    }

    /**
     * Updates only the field. The count view changes only through showBoost.
     */
    public final void setCountBoosts(String string) {
        t2.c_2.i(string, "<set-?>");
        countBoosts = string;
    }

    public final void setImage(ImageView imageView) {
        t2.c_2.i(imageView, "<set-?>");
        image = imageView;
    }

    public final void setMainBox(ConstraintLayout constraintLayout) {
        t2.c_2.i(constraintLayout, "<set-?>");
        mainBox = constraintLayout;
    }

    public final void setMainView(View view) {
        t2.c_2.i(view, "<set-?>");
        mainView = view;
    }

    public final void setType(BoostViewT1.BoostType boostType) {
        t2.c_2.i(boostType, "<set-?>");
        type = boostType;
    }
}
