/*
 * Displays one goal of a task: its threshold number in a TextView and one ShopBoostView per reward
 * choice in a box. bind stores the Reward and the current progress value, writes the threshold
 * text, then builds the reward icons, mapping each label "1" to "6" to a boost type. A goal whose
 * threshold is at or below the current value is shown at reduced alpha.
 */
package com.talnero.talnero.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.roundview.ShopBoostView;

import com.talnero.talnero.R;
import com.talnero.talnero.view.round_button.BoostViewT1;

import tasks.ChoiceItem;
import tasks.Reward;

import util.Checks;

public final class TasksSubItem extends LinearLayout {
    public TextView text;
    public LinearLayout box;
    public Reward itemData;
    /**
     * Boxed so that it can be null before bind runs; bind autoboxes its int argument.
     */
    public Integer currentValue;

    public TasksSubItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        Checks.checkNotNull(context);
        View mainView = inflate(getContext(), R.layout.custom_view_task_sub_item, this);
        View viewById = mainView.findViewById(R.id.text);
        Checks.checkResultNotNull(viewById, "mainView.findViewById(R.id.text)");
        setText((TextView) viewById);
        View viewById2 = mainView.findViewById(R.id.box);
        Checks.checkResultNotNull(viewById2, "mainView.findViewById(R.id.box)");
        setBox((LinearLayout) viewById2);
    }

    /**
     * item must be non-null. The threshold text is written first, and the check before the loop
     * then rejects a null item.
     */
    public final void bind(Reward item, int value) {
        this.itemData = item;
        this.currentValue = value;
        TextView textView = getText();

        Reward reward = this.itemData;
        textView.setText(String.valueOf(reward == null ? null : Integer.valueOf(reward.threshold)));

        Reward rewardToShow = this.itemData;
        Checks.checkNotNull(rewardToShow);
        // Icons are appended to box with the same label mapping as the shop card. A label outside
        // "1" to "6" still adds a view without calling showBoost, and choice.value is passed in
        // its string form as the amount.
        for (ChoiceItem choice : rewardToShow.rewards) {
            ShopBoostView view = new ShopBoostView(getContext());
            view.setId(View.generateViewId());
            String label = choice.label;
            if (Checks.areEqual(label, "1")) {
                BoostViewT1.BoostType type = BoostViewT1.BoostType.BOMB;
                view.showBoost(type, String.valueOf(choice.value));
            } else if (Checks.areEqual(label, "2")) {
                BoostViewT1.BoostType type = BoostViewT1.BoostType.SHAKE;
                view.showBoost(type, String.valueOf(choice.value));
            } else if (Checks.areEqual(label, "3")) {
                BoostViewT1.BoostType type = BoostViewT1.BoostType.JOKER;
                view.showBoost(type, String.valueOf(choice.value));
            } else if (Checks.areEqual(label, "4")) {
                BoostViewT1.BoostType type = BoostViewT1.BoostType.TURN;
                view.showBoost(type, String.valueOf(choice.value));
            } else if (Checks.areEqual(label, "5")) {
                BoostViewT1.BoostType type = BoostViewT1.BoostType.REFRESH;
                view.showBoost(type, String.valueOf(choice.value));
            } else if (Checks.areEqual(label, "6")) {
                BoostViewT1.BoostType type = BoostViewT1.BoostType.NO_ADS;
                view.showBoost(type, String.valueOf(choice.value));
            }
            getBox().addView(view);

            Reward rewardToCheck = this.itemData;
            Checks.checkNotNull(rewardToCheck);
            Integer current = this.currentValue;
            Checks.checkNotNull(current);
            // This comparison runs once per reward choice, so the row is only dimmed when rewards
            // is non-empty. For example, threshold 10 with current value 12 gives alpha 0.3, while
            // threshold 15 leaves alpha unchanged.
            if (rewardToCheck.threshold <= current.intValue()) {
                setAlpha(0.3f);
            }
        }
    }

    /**
     * Returns the cached box, or raises through Checks.throwUninitialized while it is null.
     */
    public final LinearLayout getBox() {
        LinearLayout linearLayout = this.box;
        if (linearLayout != null) return linearLayout;
        Checks.throwUninitialized("box");
        throw null;
    }

    public final Integer getCurrentValue() {
        return this.currentValue;
    }

    public final Reward getItemData() {
        return this.itemData;
    }

    public final TextView getText() {
        TextView textView = this.text;
        if (textView != null) return textView;
        Checks.throwUninitialized("text");
        throw null;
    }

    public final void setBox(LinearLayout linearLayout) {
        Checks.checkParameterNotNull(linearLayout, "<set-?>");
        this.box = linearLayout;
    }

    /**
     * These setters store values without touching the views; only bind updates the display.
     */
    public final void setCurrentValue(Integer currentValue) {
        this.currentValue = currentValue;
    }

    public final void setItemData(Reward itemData) {
        this.itemData = itemData;
    }

    public final void setText(TextView textView) {
        Checks.checkParameterNotNull(textView, "<set-?>");
        this.text = textView;
    }
}
