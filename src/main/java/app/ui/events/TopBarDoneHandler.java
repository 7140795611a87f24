/*
 * At animation end, calls onBoostsClicked on whichever listener the top bar page holds at that
 * moment, or does nothing if it has none.
 */
package app.ui.events;

import app.ui.DialogUtils;

import com.talnero.talnero.view.TopBarMainPage;

public final class TopBarDoneHandler implements DialogUtils.AnimationEndListener {

    public final TopBarMainPage page;

    public TopBarDoneHandler(TopBarMainPage page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd() {
        TopBarMainPage.TopBarListener listener = page.getListener();
        if (listener != null) {
            listener.onBoostsClicked();
        }
    }
}
