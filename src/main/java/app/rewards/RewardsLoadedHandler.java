/*
 * Routes each daily-rewards response to the DailyRewardsPresenter step that follows it, and casts
 * value and extra by kind. A handler built with a kind that does not match its response, or with
 * the wrong extra, fails with ClassCastException. Each call ends by disposing its own Disposable.
 */
package app.rewards;

import com.talnero.talnero.data.model.RewardItemInfoItem;
import com.talnero.talnero.data.model.RewardsByUserItem;
import com.talnero.talnero.data.model.RewardsByUserResponse;
import com.talnero.talnero.data.model.RewardsInfoResponse;

import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Success consumer of the daily-rewards requests. Kind 0: the user's days arrived; the missing
 * days are filled in, the list is sorted and the reward info is loaded. Kind 1: the reward info
 * arrived (extra = the user's days); the dialog shows both. Kind 2: a reward was collected
 * (extra = its items); the dialog shows them and the rewards reload.
 */
public final class RewardsLoadedHandler implements Consumer {
    public final DailyRewardsPresenter presenter;
    public final Disposable cd;
    public final int kind;
    public final List extra;

    public RewardsLoadedHandler(DailyRewardsPresenter presenter, Disposable cd, int kind) {
        this(presenter, cd, kind, null);
    }

    public RewardsLoadedHandler(DailyRewardsPresenter presenter, Disposable cd, int kind, List extra) {
        this.presenter = presenter;
        this.cd = cd;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                List<RewardsByUserItem> days = ((RewardsByUserResponse) value).getResponse();
                presenter.fillMissingDays(days);
                // Sorts after fillMissingDays so that the added days also end up in order.
                // Collections.sort needs items that compare with each other and a list that can be
                // changed in place.
                Collections.sort(days);
                presenter.loadRewardsInfo(days);
                break;
            case 1:
                presenter.mainView.showRewards(((RewardsInfoResponse) value).getResponse(), (List<RewardsByUserItem>) extra);
                presenter.hide();
                break;
            // Every kind other than 0 and 1 takes this branch, not only 2.
            default:
                presenter.hide();
                presenter.mainView.showReward((List<RewardItemInfoItem>) extra);
                presenter.loadRewards();
                break;
        }
        // The branch's presenter calls run before this request is released; if a branch throws,
        // this line is never reached and the Disposable stays undisposed.
        cd.dispose();
    }
}
