/*
 * Top bar of the main page. The constructor inflates custom_view_top_bar_main_page, clears this
 * frame's own background, and caches the back button, the shop button, the shop background image,
 * and the global and local RatingInMainView children. It then tries to blur a drawable into the
 * shop background. The shop and back buttons get click animations whose handlers receive this bar,
 * and outside code reads the current ratings through getRatingGlobal and getRatingLocal. The
 * listener is only stored here; this class calls none of its methods.
 */
package com.talnero.talnero.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.blur.BitmapSize;
import app.blur.BlurImageLoader;
import app.ui.DialogUtils;

import graphics.BitmapUtils;

import com.talnero.talnero.R;
import com.talnero.talnero.data.model.TopUsersItem;

import java.util.List;

import util.Checks;

import app.ui.events.TopBarCancelHandler;
import app.ui.events.TopBarDoneHandler;

public final class TopBarMainPage extends FrameLayout {
    public RatingInMainView localRating;
    public RatingInMainView globalRating;
    public ImageView shop;
    public ImageView btnBack;
    public ImageView imageBgShop;
    /**
     * Null until setListener is called; the constructor does not set it.
     */
    public TopBarListener listener;

    /**
     * Implemented outside this class. Each top-list callback pairs a label string with the list of
     * users.
     */
    public interface TopBarListener {
        void onBackPressed();

        void onBoostsClicked();

        void onShopClicked();

        void onGlobalTopLoaded(String label, List<TopUsersItem> list);
        void onLocalTopLoaded(String label, List<TopUsersItem> list);
    }

    public TopBarMainPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        Checks.checkNotNull(context);
        View view = inflate(getContext(), R.layout.custom_view_top_bar_main_page, this);
        // Clears any background set on this frame, including one from attrs, which the superclass
        // constructor has already applied.
        setBackground(null);

        View view2 = view.findViewById(R.id.btnBack);
        Checks.checkResultNotNull(view2, "view.findViewById(R.id.btnBack)");
        setBtnBack((ImageView) view2);

        View view3 = view.findViewById(R.id.shop);
        Checks.checkResultNotNull(view3, "view.findViewById(R.id.shop)");
        setShop((ImageView) view3);

        View view4 = view.findViewById(R.id.imageBgShop);
        Checks.checkResultNotNull(view4, "view.findViewById(R.id.imageBgShop)");
        setImageBgShop((ImageView) view4);

        View view5 = view.findViewById(R.id.globalRating);
        Checks.checkResultNotNull(view5, "view.findViewById(R.id.globalRating)");
        setGlobalRating((RatingInMainView) view5);

        View view6 = view.findViewById(R.id.localRating);
        Checks.checkResultNotNull(view6, "view.findViewById(R.id.localRating)");
        setLocalRating((RatingInMainView) view6);

        // Failures while turning the drawable into a bitmap or blurring it are caught and ignored,
        // so construction still finishes and imageBgShop keeps whatever the layout gave it.
        try {
            Drawable drawable = getResources().getDrawable(R.drawable.bg_for_boost_top_for_38dp);

            new BlurImageLoader.BlurRequest(getContext(), BitmapUtils.toBitmap(drawable, 0, 0, null, 7), new BitmapSize(), false).applyTo(getImageBgShop());
        } catch (Exception e) {
        }

        // The shop button uses the done handler and the back button uses the cancel handler. Both
        // calls read fields assigned above, so they come last.
        DialogUtils.setClickAnimation(getShop(), new TopBarDoneHandler(this));
        DialogUtils.setClickAnimation(getBtnBack(), new TopBarCancelHandler(this));
    }

    /**
     * Delegates to the global RatingInMainView, and throws through getGlobalRating if that child
     * was never assigned.
     */
    public final String getRatingGlobal() {
        return getGlobalRating().getRating();
    }

    public final String getRatingLocal() {
        return getLocalRating().getRating();
    }

    public final TopBarListener getListener() {
        return this.listener;
    }

    public final void setListener(TopBarListener topBarListener) {
        this.listener = topBarListener;
    }

    /**
     * Returns the cached view, or raises through Checks.throwUninitialized while it is null; the
     * trailing throw null ends the method if that call returns.
     */
    public final ImageView getBtnBack() {
        ImageView imageView = this.btnBack;
        if (imageView != null) return imageView;
        Checks.throwUninitialized("btnBack");
        throw null;
    }

    public final RatingInMainView getGlobalRating() {
        RatingInMainView ratingInMainView = this.globalRating;
        if (ratingInMainView != null) return ratingInMainView;
        Checks.throwUninitialized("globalRating");
        throw null;
    }

    public final ImageView getImageBgShop() {
        ImageView imageView = this.imageBgShop;
        if (imageView != null) return imageView;
        Checks.throwUninitialized("imageBgShop");
        throw null;
    }

    public final RatingInMainView getLocalRating() {
        RatingInMainView ratingInMainView = this.localRating;
        if (ratingInMainView != null) return ratingInMainView;
        Checks.throwUninitialized("localRating");
        throw null;
    }

    public final ImageView getShop() {
        ImageView imageView = this.shop;
        if (imageView != null) return imageView;
        Checks.throwUninitialized("shop");
        throw null;
    }

    /**
     * Rejects null, so once the constructor has finished, each view getter returns a value.
     */
    public final void setBtnBack(ImageView imageView) {
        Checks.checkParameterNotNull(imageView, "<set-?>");
        this.btnBack = imageView;
    }

    public final void setGlobalRating(RatingInMainView ratingInMainView) {
        Checks.checkParameterNotNull(ratingInMainView, "<set-?>");
        this.globalRating = ratingInMainView;
    }

    public final void setImageBgShop(ImageView imageView) {
        Checks.checkParameterNotNull(imageView, "<set-?>");
        this.imageBgShop = imageView;
    }

    public final void setLocalRating(RatingInMainView ratingInMainView) {
        Checks.checkParameterNotNull(ratingInMainView, "<set-?>");
        this.localRating = ratingInMainView;
    }

    public final void setShop(ImageView imageView) {
        Checks.checkParameterNotNull(imageView, "<set-?>");
        this.shop = imageView;
    }
}
