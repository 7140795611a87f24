/*
 * A round reward tile for one day. It inflates its layout, blurs two drawables into the frame and
 * counter backgrounds, and takes its caption from the BasicBtn captionText attribute. setData adds
 * reward entries to items and maps each boost id to a BoostType. One entry shows that boost's icon
 * and count, while more entries show a chest with the summed count. setDataIsLock then sets the
 * state: a null record means locked (dimmed, "not active", touch listener cleared). A record with
 * a collect id means available (full opacity, point shown), and any other record means collected
 * and dimmed. With a non-null record, the click animation hands items and the record to the
 * RewardItemListener.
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
import app.ui.DialogUtils;

import graphics.BitmapUtils;

import com.talnero.talnero.R;
import com.talnero.talnero.data.model.RewardItemInfoItem;
import com.talnero.talnero.data.model.RewardsByUserItem;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import runtime.Checks;

public final class RewardItem extends ConstraintLayout {
    /**
     * Grows with every setData call until clearData replaces it; its size picks between the
     * single-boost display and the chest display.
     */
    public List<RewardItemInfoItem> items = new ArrayList<>();
    public TextView count;
    public ImageView image;
    public ImageView imageBg;
    public ImageView imageBgCount;
    /**
     * True exactly when the last setDataIsLock call got null; setLocked changes only this flag,
     * not the views or the click handling.
     */
    public boolean locked;
    public ConstraintLayout mainBox;
    public RewardItemListener listener;
    public ConstraintLayout point;
    public RewardsByUserItem rewardsByUserItem;
    public TextView textTitle1;
    public TextView textTitle2;
    /**
     * The BoostType of the entry passed to the most recent setData call.
     */
    public BoostViewT1.BoostType type;

    public RewardItem(@NotNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        Checks.checkNotNull(context);
        // Inflating with this view as root attaches the layout's children here, so every lookup
        // below finds views inside this tile.
        View mainView = ViewGroup
                .inflate(this.getContext(), R.layout.custom_reward_item, this);
        View findViewById = mainView.findViewById(R.id.mainBox);
        Checks.checkNotNullExpressionValue(findViewById, "mainView.findViewById(R.id.mainBox)");
        this.setMainBox((ConstraintLayout) findViewById);
        View findViewById2 = mainView.findViewById(R.id.image);
        Checks.checkNotNullExpressionValue(findViewById2, "mainView.findViewById(R.id.image)");
        this.setImage((ImageView) findViewById2);
        View findViewById3 = mainView.findViewById(R.id.imageBg);
        Checks.checkNotNullExpressionValue(findViewById3, "mainView.findViewById(R.id.imageBg)");
        this.setImageBg((ImageView) findViewById3);
        View findViewById4 = mainView.findViewById(R.id.point);
        Checks.checkNotNullExpressionValue(findViewById4, "mainView.findViewById(R.id.point)");
        this.setPoint((ConstraintLayout) findViewById4);
        View findViewById5 = mainView.findViewById(R.id.imageBgCount);
        Checks.checkNotNullExpressionValue(findViewById5, "mainView.findViewById(R.id.imageBgCount)");
        this.setImageBgCount((ImageView) findViewById5);
        View findViewById6 = mainView.findViewById(R.id.textTitle1);
        Checks.checkNotNullExpressionValue(findViewById6, "mainView.findViewById(R.id.textTitle1)");
        this.setTextTitle1((TextView) findViewById6);
        View findViewById7 = mainView.findViewById(R.id.textTitle2);
        Checks.checkNotNullExpressionValue(findViewById7, "mainView.findViewById(R.id.textTitle2)");
        this.setTextTitle2((TextView) findViewById7);
        View findViewById8 = mainView.findViewById(R.id.count);
        Checks.checkNotNullExpressionValue(findViewById8, "mainView.findViewById(R.id.count)");
        this.setCount((TextView) findViewById8);
        Drawable drawable = this.getResources()
                .getDrawable(R.drawable.bg_for_shop_round);
        Context context2 = this.getContext();
        BitmapSize bitmapSize = new BitmapSize();
        Checks.checkNotNullExpressionValue(drawable, "drawable");
        Bitmap bitmap = BitmapUtils.toBitmap(drawable, 0, 0, null, 7);
        // Blurred backgrounds for the round frame and the counter
        BlurImageLoader.BlurRequest request = new BlurImageLoader.BlurRequest(context2, bitmap, bitmapSize, false);
        ImageView imageBgView = this.getImageBg();
        Checks.checkNotNull(imageBgView);
        request.applyTo(imageBgView);
        Drawable drawable2 = this.getResources()
                .getDrawable(R.drawable.bg_for_shop_counter_white);
        Context context3 = this.getContext();
        BitmapSize bitmapSize2 = new BitmapSize();
        Checks.checkNotNullExpressionValue(drawable2, "drawable2");
        Bitmap bitmap2 = BitmapUtils.toBitmap(drawable2, 0, 0, null, 7);
        BlurImageLoader.BlurRequest request2 = new BlurImageLoader.BlurRequest(context3, bitmap2, bitmapSize2, false);
        ImageView imageBgCountView = this.getImageBgCount();
        Checks.checkNotNull(imageBgCountView);
        request2.applyTo(imageBgCountView);
        // No user record exists yet, so the tile starts locked: "not active", dimmed, point
        // hidden.
        this.setDataIsLock(null);
        // When captionText is absent, getString returns null and the caption shows no text.
        TypedArray myCustomAttrs = this.getContext().getTheme()
                .obtainStyledAttributes(attrs, R.styleable.BasicBtn, 0, 0);
        Checks.checkNotNullExpressionValue(myCustomAttrs, "context.theme.obtainStyl…styleable.BasicBtn, 0, 0)");
        this.getTextTitle2().setText(myCustomAttrs.getString(R.styleable.BasicBtn_captionText));
        // The TypedArray must be recycled once its values are read; the caption string was already
        // copied out above.
        myCustomAttrs.recycle();
    }

    /**
     * Resets only the data. The count text, icon, type, lock state and listener stay as they were,
     * and the next setData call sees a list of size one and overwrites the count text.
     */
    public final void clearData() {
        this.items = new ArrayList<>();
        this.rewardsByUserItem = null;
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
    public final ImageView getImageBgCount() {
        ImageView view = this.imageBgCount;
        if (view != null) {
            return view;
        }
        Checks.throwUninitializedPropertyAccessException("imageBgCount");
        throw null;
    }

    /**
     * Throws if no listener was set, so setDataInterface must come before a clickable tile is
     * tapped. The click callback calls this getter.
     */
    @NotNull
    public final RewardItemListener getListener() {
        RewardItemListener current = this.listener;
        if (current == null) {
            Checks.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        return current;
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
    public final ConstraintLayout getPoint() {
        ConstraintLayout layout = this.point;
        if (layout != null) {
            return layout;
        }
        Checks.throwUninitializedPropertyAccessException("point");
        throw null;
    }

    @Nullable
    public final RewardsByUserItem getRewardsByUserItem() {
        return this.rewardsByUserItem;
    }

    @NotNull
    public final TextView getTextTitle1() {
        TextView view = this.textTitle1;
        if (view != null) {
            return view;
        }
        Checks.throwUninitializedPropertyAccessException("textTitle1");
        throw null;
    }

    @NotNull
    public final TextView getTextTitle2() {
        TextView view = this.textTitle2;
        if (view != null) {
            return view;
        }
        Checks.throwUninitializedPropertyAccessException("textTitle2");
        throw null;
    }

    @NotNull
    public final BoostViewT1.BoostType getType() {
        BoostViewT1.BoostType current = this.type;
        if (current != null) {
            return current;
        }
        Checks.throwUninitializedPropertyAccessException("type");
        throw null;
    }

    public final void setCount(@NotNull TextView view) {
        Checks.checkNotNullParameter(view, "<set-?>");
        this.count = view;
    }

    /**
     * Maps the boost id to a type with a string switch. A one-character string hashes to its
     * character code, so "1" gives 49 and then equals confirms it. "1" gives BOMB, "2" SHAKE, "3"
     * JOKER and "5" REFRESH. "4" and any other id keep the default TURN.
     */
    public final void setData(@NotNull RewardItemInfoItem item) {
        Checks.checkNotNullParameter(item, "item");
        // The entry is appended before the size check, so the first call after construction or
        // clearData sees size 1.
        this.items.add(item);
        String idBoost = item.getId_boost();
        Checks.checkNotNullExpressionValue(idBoost, "item.id_boost");
        BoostViewT1.BoostType boostType = BoostViewT1.BoostType.TURN;
        switch (idBoost.hashCode()) {
            case 49:
                if (!idBoost.equals("1")) {
                    break;
                }
                boostType = BoostViewT1.BoostType.BOMB;
                break;
            case 50:
                if (!idBoost.equals("2")) {
                    break;
                }
                boostType = BoostViewT1.BoostType.SHAKE;
                break;
            case 51:
                if (!idBoost.equals("3")) {
                    break;
                }
                boostType = BoostViewT1.BoostType.JOKER;
                break;
            case 52:
                idBoost.equals("4");
                break;
            case 53:
                if (!idBoost.equals("5")) {
                    break;
                }
                boostType = BoostViewT1.BoostType.REFRESH;
                break;
        }

        this.setType(boostType);
        // Single entry: the count text is replaced and the icon follows the mapped type.
        if (this.items.size() == 1) {
            this.getCount().setText(String.valueOf(item.getCount()));
            switch (this.getType()) {
                case SHAKE:
                    this.getImage().setImageResource(R.drawable.ico_shake);
                    break;
                case TURN:
                    this.getImage().setImageResource(R.drawable.ico_rever2);
                    break;
                case REFRESH:
                    this.getImage().setImageResource(R.drawable.ico_refresh2);
                    break;
                case BOMB:
                    this.getImage().setImageResource(R.drawable.ico_bomb);
                    break;
                case JOKER:
                    this.getImage().setImageResource(R.drawable.ico_joker);
            }
        } else {
            // Several rewards on one day: show the summed count with a chest icon
            TextView countView = this.getCount();
            int total = Integer.valueOf(this.getCount().getText().toString()) + item.getCount();
            countView.setText(String.valueOf(total));
            this.getImage().setImageResource(R.drawable.chest_ico);
        }

        // Every setData call leaves the tile locked, so setDataIsLock with the user record must be
        // called after the last setData call to unlock it.
        this.setDataIsLock(null);
    }

    public final void setDataInterface(@NotNull RewardItemListener listener) {
        Checks.checkNotNullParameter(listener, "listener");
        this.setListener(listener);
    }

    /**
     * The record is stored and lock state is derived from it being null. The non-null branch
     * installs a click animation whose callback captures this userItem rather than reading the
     * field, so a later setRewardsByUserItem does not change what a click reports.
     */
    public final void setDataIsLock(@Nullable RewardsByUserItem userItem) {
        this.rewardsByUserItem = userItem;
        this.locked = userItem == null;
        if (!this.locked) {
            DialogUtils.setClickAnimation(this, new DialogUtils.AnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    RewardItemListener listener = RewardItem.this.getListener();
                    if (listener != null) {
                        List<RewardItemInfoItem> items = RewardItem.this.items;
                        RewardsByUserItem item = userItem;
                        // userItem was non-null when this branch was taken, so the check holds for
                        // the captured value.
                        Checks.checkNotNull(item);

                        listener
                                .onRewardClicked(items, item);
                    }

                }
            });
        } else {
            // A locked tile drops any touch listener on this view, so it stops reacting to
            // touches.
            this.setOnTouchListener(null);
        }

        if (this.locked) {
            this.getTextTitle1().setText(this.getContext().getString(R.string.NOT_ACTIVE));
        } else {
            RewardsByUserItem item = userItem;
            Checks.checkNotNull(userItem);

            // A non-null collect id marks the reward as available; the early return skips the
            // dimming shared by the locked and collected states.
            if (item.getId_daily_rewards_collect() != null) {
                this.getTextTitle1().setText(this.getContext().getString(R.string.AVAILABLE));
                this.getPoint().setVisibility(View.VISIBLE);
                this.getImage().setAlpha(1.0F);
                this.getTextTitle1().setAlpha(1.0F);
                this.getTextTitle2().setAlpha(1.0F);
                return;
            }

            // A record without a collect id means the reward was already collected; it falls
            // through to the dimmed look, though the tile stays clickable.
            this.getTextTitle1().setText(this.getContext().getString(R.string.collected));
        }

        // Shared by the locked and collected states: point hidden, and icon and both titles at
        // half opacity.
        this.getPoint().setVisibility(View.INVISIBLE);
        this.getImage().setAlpha(0.5F);
        this.getTextTitle1().setAlpha(0.5F);
        this.getTextTitle2().setAlpha(0.5F);
    }

    public final void setImage(@NotNull ImageView view) {
        Checks.checkNotNullParameter(view, "<set-?>");
        this.image = view;
    }

    public final void setImageBg(@NotNull ImageView view) {
        Checks.checkNotNullParameter(view, "<set-?>");
        this.imageBg = view;
    }

    public final void setImageBgCount(@NotNull ImageView view) {
        Checks.checkNotNullParameter(view, "<set-?>");
        this.imageBgCount = view;
    }

    public final void setListener(@NotNull RewardItemListener listener) {
        Checks.checkNotNullParameter(listener, "<set-?>");
        this.listener = listener;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final void setMainBox(@NotNull ConstraintLayout layout) {
        Checks.checkNotNullParameter(layout, "<set-?>");
        this.mainBox = layout;
    }

    public final void setPoint(@NotNull ConstraintLayout layout) {
        Checks.checkNotNullParameter(layout, "<set-?>");
        this.point = layout;
    }

    /**
     * Stores the record only: lock state, labels and the click callback stay as setDataIsLock left
     * them.
     */
    public final void setRewardsByUserItem(@Nullable RewardsByUserItem item) {
        this.rewardsByUserItem = item;
    }

    public final void setTextTitle1(@NotNull TextView view) {
        Checks.checkNotNullParameter(view, "<set-?>");
        this.textTitle1 = view;
    }

    public final void setTextTitle2(@NotNull TextView view) {
        Checks.checkNotNullParameter(view, "<set-?>");
        this.textTitle2 = view;
    }

    public final void setType(@NotNull BoostViewT1.BoostType boostType) {
        Checks.checkNotNullParameter(boostType, "<set-?>");
        this.type = boostType;
    }

    /**
     * Receives all entries shown on the tile together with the user record of the last unlocking
     * setDataIsLock call.
     */
    public interface RewardItemListener {
        void onRewardClicked(List<RewardItemInfoItem> items, RewardsByUserItem rewardsByUserItem);
    }
}
