/*
 * Success consumer for the per-user rewards request. It sets the start screen's day-rewards count
 * from the response and then disposes the composite.
 */
package app.rating;

import checks.Checks;

import com.talnero.talnero.data.model.RewardsByUserItem;
import com.talnero.talnero.data.model.RewardsByUserResponse;
import com.talnero.talnero.ui.start_activity.StartActivity;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;

public final class RewardsLoadHandler implements Consumer {
    public final RatingPresenter presenter;
    public final CompositeDisposable disposables;

    public RewardsLoadHandler(RatingPresenter ratingPresenter, CompositeDisposable compositeDisposable) {
        this.presenter = ratingPresenter;
        this.disposables = compositeDisposable;
    }

    @Override
    public final void accept(Object obj) {
        RewardsByUserResponse response = (RewardsByUserResponse) obj;
        Checks.checkParameter(presenter, "this$0");
        Checks.checkParameter(disposables, "$cd");

        // Only the first item is inspected. If it has a collect id, the count shown is the size of
        // the whole list, e.g. three items give 3; if that id is null the count is 0 whatever the
        // size. The list must be non-empty for get(0).
        String id_daily_rewards_collect = ((RewardsByUserItem) response.getResponse().get(0)).getId_daily_rewards_collect();
        StartActivity activity = presenter.activity;
        if (id_daily_rewards_collect != null) {
            activity.updateDayRewards(response.getResponse().size());
        } else {
            activity.updateDayRewards(0);
        }
        disposables.dispose();
    }
}
