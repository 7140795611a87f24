/*
 * The shop item's listener is looked up only when the animation ends, so a listener set or cleared
 * during the animation is the one used. With no listener set, nothing happens.
 */
package app.ui.events;

import app.ui.DialogUtils;

import com.talnero.talnero.view.ShopItem;

/**
 * Notifies the shop item's listener when the animation ends.
 */
public final class ShopItemActionHandler implements DialogUtils.AnimationEndListener {

    public final ShopItem item;

    public ShopItemActionHandler(ShopItem item) {
        this.item = item;
    }

    @Override
    public void onAnimationEnd() {
        ShopItem.ActionListener listener = item.getListener();
        if (listener != null) {
            listener.onPressed();
        }
    }
}
