package app.rewards;

import com.talnero.talnero.data.model.RewardsByUserItem;

import progress.ProgressHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DailyRewardsPresenter extends ProgressHelper {

    public final DailyRewardsDialog mainView;

    public DailyRewardsPresenter(DailyRewardsDialog mainView) {
        super(mainView.h0());

        this.mainView = mainView;
    }

    /**
     * Success and error handlers share one cd, so either path can act on this subscription. The
     * chain is given 3000 ms through f().
     */
    public final void loadRewards() {
        bc.a_2 cd = new bc.a_2();
        zb.b_2 observable = api.getRewardsForUser(storage.getUserId())
                .f(3000L, TimeUnit.MILLISECONDS)
                .e(nc.a_2.b)
                .b(ac.a_2.a());
        RewardsLoadedHandler onSuccess = new RewardsLoadedHandler(this, cd, 0);
        TaskCallbacks onError = new TaskCallbacks(this, cd);
        dc.a_2 onComplete = fc.a_2.b;
        dc.b_2 onSubscribe = fc.a_2.c;
        hc.b_2 observer = new hc.b_2<>(onSuccess, onError, onComplete, onSubscribe);
        observable.a(observer);
        // The observer is added to cd after subscribing, so cd holds it even when a result has
        // already arrived.
        cd.c(observer);
    }

    // Adds empty items for the days missing up to the highest collected day (at most 7).
    public final void fillMissingDays(final List<RewardsByUserItem> list) {
        int maxDays = 0;
        for (final RewardsByUserItem item : list) {
            // Days above 7 never raise the limit.
            if (item.getDays() <= 7 && item.getDays() > maxDays) maxDays = item.getDays();
        }
        // An empty list, or one with no day from 1 to 7, gets nothing added.
        if (maxDays == 0) return;
        // For example, days {2, 5} appends items for days 1, 3 and 4 at the end, so the list is
        // not sorted afterwards.
        for (int i1 = 1; i1 <= maxDays; i1++) {
            boolean found = false;
            for (final RewardsByUserItem item : list) {
                if (item.getDays() == i1) found = true;
            }
            if (!found) {
                final RewardsByUserItem item = new RewardsByUserItem();
                item.setDays(i1);
                item.setId_daily_rewards_collect(null);
                list.add(item);
            }
        }
    }
}
