package app.ui.events;

import com.talnero.talnero.data.model.TopUsersItem;
import com.talnero.talnero.view.RatingInMainView;
import com.talnero.talnero.view.TopBarMainPage;

import java.util.List;

/**
 * Forwards rating events to the listener of TopBarMainPage.
 */
public final class RatingToTopBarAdapter implements RatingInMainView.RatingListener {

    public final TopBarMainPage page;

    public RatingToTopBarAdapter(TopBarMainPage page) {
        this.page = page;
    }

    /**
     * Passes the country and its rating list on as the local top.
     *
     * @param country selected country
     * @param list top user list
     */
    @Override
    public void onRatingClick(String country, List<TopUsersItem> list) {
        // Forwards the country and list unchanged as onLocalTopLoaded. Does nothing without a
        // listener.
        TopBarMainPage.TopBarListener listener = page.getListener();
        if (listener != null) {
            listener.onLocalTopLoaded(country, list);
        }
    }

    @Override
    public void onLoadMore() {
        // onLoadMore is passed on to the page listener as onBackPressed, and does nothing without
        // a listener.
        TopBarMainPage.TopBarListener listener = page.getListener();
        if (listener != null) {
            listener.onBackPressed();
        }
    }
}
