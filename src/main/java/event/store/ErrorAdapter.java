/*
 * Handles two unrelated jobs that share one owner and argument pair. As an Rx Consumer it handles
 * a failed reward consumption: it logs the error, shows a generic error dialog, reloads rewards,
 * tells the reward callback it is done and disposes the subscriptions. As an EventStore callback
 * it reports whether any stored event belongs to a transport context. The caller picks the job by
 * the interface method it calls, so the constructor arguments must match that method or the casts
 * fail.
 */
package event.store;

import android.database.sqlite.SQLiteDatabase;
import android.text.SpannableString;

import app.rewards.DailyRewardsDialog;
import app.rewards.DailyRewardsPresenter;
import com.talnero.talnero.R;
import runtime.Checks;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import transport.TransportContext;
import ui.dialog.InformationDialogFragment;

public final class ErrorAdapter implements EventStore.EventStoreCallback, Consumer {
    /**
     * Untyped because its meaning depends on the method: the DailyRewardsPresenter for accept, the
     * EventStore for apply; argument is the CompositeDisposable or the TransportContext in the
     * same way.
     */
    public final Object owner;
    public final Object argument;

    public ErrorAdapter(Object owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object value) {
        DailyRewardsPresenter this$0 = (DailyRewardsPresenter) this.owner;
        CompositeDisposable cd = (CompositeDisposable) this.argument;
        Throwable throwable = (Throwable) value;
        Checks.checkNotNullParameter(this$0, "this$0");
        Checks.checkNotNullParameter(cd, "$cd");
        Checks.checkNotNullExpressionValue(throwable, "throwable");
        this$0.logError(throwable, "DailyRewardsPresenter consumeReward");
        String string = this$0.mainView.getString(R.string.api_default_error);
        Checks.checkNotNullExpressionValue(string, "mainView.getString(R.string.api_default_error)");
        new InformationDialogFragment(SpannableString.valueOf(string)).show(this$0.mainView.getFragmentManager(), InformationDialogFragment.class.getCanonicalName());
        // After the dialog, the rewards are reloaded and the optional callback is completed, so
        // the caller's flow ends even though consuming the reward failed.
        this$0.loadRewards();
        DailyRewardsDialog.RewardCallback rewardCallback = this$0.mainView.callback;
        if (rewardCallback != null) {
            rewardCallback.onComplete();
        }
        // The composite passed in at construction is disposed only after every step above has run.
        cd.dispose();
    }

    @Override // event.store.EventStore.EventStoreCallback
    public Object apply(Object value) {
        EventStore store = (EventStore) this.owner;
        TransportContext transportContext = (TransportContext) this.argument;
        // A missing context row yields FALSE without touching events. Otherwise LIMIT 1 stops at
        // the first match and the RowPresenceCheck result is cast to Boolean.
        Long contextId = store.findContextId((SQLiteDatabase) value, transportContext);
        return contextId == null ? Boolean.FALSE
                : (Boolean) EventStore.withCursor(store.getDatabase()
                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), RowPresenceCheck.INSTANCE);
    }
}
