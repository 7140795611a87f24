/*
 * Drives the daily rewards dialog. It fetches the user's collected days and the reward each day
 * gives, and it claims the reward for one day. Each request goes through the inherited api with a
 * 3000 ms timeout, runs on the IO scheduler and is observed on the main thread. Each call builds
 * its own container and a LambdaObserver whose handlers receive the presenter and that container,
 * and the observer is added to the container after subscribing. fillMissingDays pads a list of
 * user days with placeholder items so every day up to the highest one is present.
 */
package app.rewards;

import com.talnero.talnero.data.model.RewardItemInfoItem;
import com.talnero.talnero.data.model.RewardsByUserItem;

import progress.ProgressHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * show(), hide(), logError, api and storage are not declared here and are reached through
 * ProgressHelper.
 */
public final class DailyRewardsPresenter extends ProgressHelper {

    /**
     * The dialog this presenter serves; the error path of loadRewards reads its strings and its
     * parent fragment manager.
     */
    public final DailyRewardsDialog mainView;

    public DailyRewardsPresenter(DailyRewardsDialog mainView) {
        super(mainView.requireContext());

        this.mainView = mainView;
    }

    /**
     * Success and error handlers share one cd, so either path can act on this subscription. The
     * chain is given 3000 ms through timeout().
     */
    public final void loadRewards() {
        // Turns progress on before the request; the error handler for this call (TaskCallbacks.a)
        // turns it off with hide().
        show();
        bc.a_2 cd = new bc.a_2();
        // The request is keyed by the user id of the stored login info, so login info must be
        // stored before this runs.
        io.reactivex.Observable observable = api.getRewardsForUser(storage.getLoginInfo().getIdUser())
                .timeout(3000L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainthread.AndroidSchedulers.getMainThreadScheduler());
        // Handler kind 0; loadRewardsInfo and consumeReward build the same handler with kinds 1
        // and 2.
        RewardsLoadedHandler onSuccess = new RewardsLoadedHandler(this, cd, 0);
        TaskCallbacks onError = new TaskCallbacks(this, cd);
        io.reactivex.functions.Action onComplete = rx.functions.Functions.EMPTY_ACTION;
        io.reactivex.functions.Consumer onSubscribe = rx.functions.Functions.EMPTY_CONSUMER;
        // Completion and subscription callbacks are no-ops, so only the success and error handlers
        // act on the result.
        io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onSuccess, onError, onComplete, onSubscribe);
        observable.subscribe(observer);
        // The observer is handed to cd only after subscribe returns.
        cd.c(observer);
    }

    // Adds empty items for the days missing up to the highest collected day (at most 7).
    public final void fillMissingDays(final List<RewardsByUserItem> list) {
        // Days above 7 and days of zero or less never raise maxDays; for days {1, 3, 9}, maxDays
        // becomes 3.
        int maxDays = 0;
        for (final RewardsByUserItem item : list) {
            if (item.getDays() <= 7 && item.getDays() > maxDays) maxDays = item.getDays();
        }
        // An empty list, or one with no day in 1..7, is left unchanged.
        if (maxDays == 0) return;
        // For days {1, 3, 9} this adds one item for day 2. New items are appended, so the list
        // ends up out of day order and must be mutable.
        for (int day = 1; day <= maxDays; day++) {
            boolean found = false;
            for (final RewardsByUserItem item : list) {
                if (item.getDays() == day) found = true;
            }
            if (!found) {
                final RewardsByUserItem item = new RewardsByUserItem();
                item.setDays(day);
                // A placeholder has only its day set, and its collect id is null.
                item.setId_daily_rewards_collect(null);
                list.add(item);
            }
        }
    }

    /**
     * Loads what each day gives; RewardsLoadedHandler kind 1 then fills the day cells with it and
     * with the user's days.
     */
    public final void loadRewardsInfo(List<RewardsByUserItem> userItems) {
        // Unlike loadRewards, no show() is called here, and a fresh CompositeDisposable holds the
        // observer.
        io.reactivex.disposables.CompositeDisposable cd = new io.reactivex.disposables.CompositeDisposable();
        // Errors go to ResultAdapter with kind 1. Completion and subscription are no-ops.
        io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(
                new RewardsLoadedHandler(this, cd, 1, userItems), new event.store.ResultAdapter(this, cd, 1),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        api.getRewardsInfo()
                .timeout(3000L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainthread.AndroidSchedulers.getMainThreadScheduler())
                .subscribe(observer);
        cd.add(observer);
    }

    /**
     * Collects the reward of the item's day; RewardsLoadedHandler kind 2 then shows what it gave.
     */
    public final void consumeReward(List<RewardItemInfoItem> rewards, RewardsByUserItem item) {
        // Progress is shown before the claim is sent.
        show();
        io.reactivex.disposables.CompositeDisposable cd = new io.reactivex.disposables.CompositeDisposable();
        // Success is handled by kind 2 with the reward list, and errors go to ErrorAdapter.
        io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(
                new RewardsLoadedHandler(this, cd, 2, rewards), new event.store.ErrorAdapter(this, cd),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        // The call sends the whole login info together with the day number of the chosen item.
        api.consumeReward(storage.getLoginInfo(), item.getDays())
                .timeout(3000L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(mainthread.AndroidSchedulers.getMainThreadScheduler())
                .subscribe(observer);
        cd.add(observer);
    }
}
