/*
 * Holds a rating view, a listener and a country fixed at construction. Each click reads the view's
 * listRatingSlice field and forwards it with that country to onRatingClick.
 */
package app.ui.events;

import android.view.View;

import com.talnero.talnero.data.model.TopUsersItem;
import com.talnero.talnero.view.RatingInMainView;

import java.util.List;

import app.checks.Checks;

/**
 * Passes the country and the loaded rating list to the listener on click.
 */
public final class CountryClickHandler implements View.OnClickListener {

    public final RatingInMainView ratingView;
    public final RatingInMainView.RatingListener listener;
    public final String country;

    public CountryClickHandler(RatingInMainView ratingView, RatingInMainView.RatingListener listener, String country) {
        this.ratingView = ratingView;
        this.listener = listener;
        this.country = country;
    }

    @Override
    public final void onClick(View it) {
        RatingInMainView ratingView = this.ratingView;
        RatingInMainView.RatingListener listener = this.listener;
        String country = this.country;
        Checks.checkParameterIsNotNull(ratingView, "this$0");
        Checks.checkParameterIsNotNull(listener, "$listener");
        Checks.checkParameterIsNotNull(country, "$country");

        // The list is read at click time, so a click before the list is set is ignored rather than
        // passing null on.
        List<TopUsersItem> list = ratingView.listRatingSlice;
        if (list != null) {
            listener.onRatingClick(country, list);
        }
    }
}
