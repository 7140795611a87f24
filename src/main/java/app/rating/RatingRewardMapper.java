/*
 * flatMap step that ignores the previous response and sends the boost at index 1 of items for the
 * current login, tagged "appEvaluation".
 */
package app.rating;

import com.talnero.talnero.data.model.ResponseBoolean;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.Pair;

/**
 * Second step of the rating reward: once the first boost pair is added, adds the second pair
 * ("5", "5") from the same list.
 */
public final class RatingRewardMapper implements Function<ResponseBoolean, Observable<ResponseBoolean>> {
    public final RatingPresenter presenter;
    public final List<Pair<String, String>> items;

    public RatingRewardMapper(RatingPresenter presenter, List<Pair<String, String>> items) {
        this.presenter = presenter;
        this.items = items;
    }

    @Override
    public Observable<ResponseBoolean> apply(ResponseBoolean response) {
        // items needs at least two entries, or get(1) throws IndexOutOfBoundsException.
        return presenter.api.addBoost(presenter.storage.getLoginInfo(), items.get(1).getFirst(), items.get(1).getSecond(), "appEvaluation");
    }
}
