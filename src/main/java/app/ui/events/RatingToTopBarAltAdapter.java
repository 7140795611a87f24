package app.ui.events;

import com.talnero.talnero.data.model.TopUsersItem;
import com.talnero.talnero.view.RatingInMainView;
import com.talnero.talnero.view.TopBarMainPage;

import java.util.List;

/**
 * Forwards rating events to the listener of TopBarMainPage.
 */
public final class RatingToTopBarAltAdapter implements RatingInMainView.RatingListener {

    public final TopBarMainPage page;

    public RatingToTopBarAltAdapter(TopBarMainPage page) {
        this.page = page;
    }

    /**
     * Passes the country and its rating list on as the global top.
     *
     * @param country selected country
     * @param list top user list
     */
    @Override
    public void onRatingClick(String country, List<TopUsersItem> list) {
        // Forwards the country and list unchanged as onGlobalTopLoaded. Does nothing without a
        // listener.
        TopBarMainPage.TopBarListener listener = page.getListener();
        if(listener != null) {
            listener.onGlobalTopLoaded(country, list);
        }

    }

    @Override
    public void onLoadMore() {
        // onLoadMore is passed on to the page listener as onBackPressed, and does nothing without
        // a listener.
        TopBarMainPage.TopBarListener listener = page.getListener();
        if(listener != null) {
            listener.onBackPressed();
        }
    }
}
