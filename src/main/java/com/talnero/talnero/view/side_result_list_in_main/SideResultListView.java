/*
 * Custom FrameLayout that inflates its own title and row box, fills them from a TopUsersItem list
 * in setData and hides itself on a tap through SideResultClickListener. Each setData call replaces
 * every row. flag returns a fixed string for "world" and DialogUtils.flagEmoji for any other code.
 */
package com.talnero.talnero.view.side_result_list_in_main;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnero.talnero.R;
import com.talnero.talnero.data.model.TopUsersItem;

import java.util.List;

import animation.ViewAnimator;
import app.ui.DialogUtils;
import ui.sideresult.SideResultClickListener;
import ui.sideresult.SlideOutRunnable;

/**
 * Side panel with a slice of a top list: one row per entry (place, flag, best result), the
 * player's row in bold. mode is the list's country, "world" for the global one; a tap hides it.
 */
public final class SideResultListView extends FrameLayout {
    public static final int INIT_MARKER = 0;
    public String mode;
    public final TextView title;
    public final LinearLayout box;

    public SideResultListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before the findViewById calls, because title and box exist
        // only in the inflated layout.
        inflate(getContext(), R.layout.custom_view_side_result_list, this);
        title = findViewById(R.id.title);
        box = findViewById(R.id.box);
        setOnClickListener(new SideResultClickListener(this));
    }

    public final void setData(String mode, List<TopUsersItem> list) {
        this.mode = mode;
        title.setText(flag(mode));
        // Old rows are cleared before the null check, so a null list leaves only the title.
        box.removeAllViews();
        if (list == null) {
            return;
        }
        for (TopUsersItem item : list) {
            TextView row = new TextView(getContext());
            row.setTextColor(getResources().getColor(R.color.white));
            // Builds text such as "3. <flag> 1200": the place, a dot and a space, the country's
            // flag, a space, then the best result.
            row.setText(item.getPlace() + ". " + flag(item.getCountry()) + " " + item.getBest_result());
            if (item.isCurrentUser()) {
                row.setTypeface(null, Typeface.BOLD);
            }
            box.addView(row);
        }
    }

    /**
     * Fades out over 300 ms; SlideOutRunnable then sets GONE and moves the panel off its side.
     */
    public final void hide() {
        ViewAnimator animator = new ViewAnimator(this);
        animator.alpha(0F);
        animator.setDuration(300);
        // The 236 dp distance is converted to pixels for the current screen density before it is
        // handed to SlideOutRunnable.
        animator.withEndAction(new SlideOutRunnable(this, animator, DialogUtils.dpToPx(236F, getContext())));
    }

    private static String flag(String country) {
        return "world".equals(country) ? "\ud83c\udf0e" : DialogUtils.flagEmoji(country);
    }
}
