/*
 * Hides the held side result list on every click of a view it is attached to.
 */
package ui.sideresult;

import android.view.View;

import com.talnero.talnero.view.side_result_list_in_main.SideResultListView;

import util.Checks;

public final class SideResultClickListener implements View.OnClickListener {
    public final SideResultListView view;

    public SideResultClickListener(SideResultListView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        SideResultListView view = this.view;
        // A null list throws here instead of at hide.
        Checks.checkNotNullParameter(view, "this$0");
        view.hide();
    }
}
