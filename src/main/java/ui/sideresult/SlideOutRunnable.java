/*
 * Hides a side result list, then slides a second view sideways by a stored offset, reversing the
 * direction unless the list's mode is "world".
 */
package ui.sideresult;

import android.view.View;

import com.talnero.talnero.view.side_result_list_in_main.SideResultListView;

import animation.ViewAnimator;

import util.Checks;

public final class SlideOutRunnable implements Runnable {
    public final SideResultListView view;
    public final ViewAnimator animHolder;
    public final float offset;

    public SlideOutRunnable(SideResultListView view, ViewAnimator animHolder, float offset) {
        super();
        this.view = view;
        this.animHolder = animHolder;
        this.offset = offset;
    }

    @Override
    public final void run() {
        SideResultListView view = this.view;
        ViewAnimator animHolder = this.animHolder;
        float offset = this.offset;
        Checks.checkNotNullParameter(view, "this$0");
        Checks.checkNotNullParameter(animHolder, "$ac");
        view.setVisibility(View.GONE);
        // slide the other way unless the list is in "world" mode
        if (!Checks.areEqual(view.mode, "world")) {
            // Example: with offset 120, mode "world" moves the target by +120; any other mode
            // moves it by -120.
            offset = -offset;
        }
        // If viewRef yields null, no view is moved and only the hide takes effect.
        View target = animHolder.viewRef.get();
        if (target != null) {
            target.animate().translationXBy(offset);
        }
    }
}
