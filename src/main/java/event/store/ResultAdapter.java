/*
 * Combines several callbacks behind one constructor, chosen by interface method and, for accept,
 * by selector. Selector 1 handles a rewards-info error. Any other selector handles a
 * SplashPresenter login response: it reconciles the best score between local storage and the
 * server, saves the login, logs an analytics event and requests a messaging token for
 * TokenListener. As an EventStore callback it loads one batch of events for a transport context
 * and then attaches each event's metadata, read in a second query.
 */
package event.store;

import android.database.sqlite.SQLiteDatabase;
import android.text.SpannableString;

import logging.Analytics;
import app.cache.AppPreferences;
import app.rewards.DailyRewardsPresenter;
import app.rewards.ErrorConsumer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.talnero.talnero.R;
import com.talnero.talnero.data.model.LoginItem;
import com.talnero.talnero.data.model.LoginResponse;
import iid.TokenSource;
import mainthread.AndroidSchedulers;
import model.value.UpdateSuccessConsumer;
import runtime.Checks;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import rx.functions.Functions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;
import shared.TaskRunnable;
import splash.SplashPresenter;
import splash.TokenListener;
import transport.EventRecord;
import transport.TransportContext;
import ui.dialog.InformationDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

public final class ResultAdapter implements EventStore.EventStoreCallback, Consumer {
    /**
     * Only accept reads the selector; apply ignores it.
     */
    public final int selector;
    public final Object owner;
    public final Object argument;

    public ResultAdapter(Object owner, Object argument, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object value) {
        // Selector 1 handles a DailyRewardsPresenter error. Any other value treats the value as a
        // LoginResponse for a SplashPresenter.
        switch (this.selector) {
            case 1:
                DailyRewardsPresenter this$0 = (DailyRewardsPresenter) this.owner;
                CompositeDisposable cd3 = (CompositeDisposable) this.argument;
                Throwable throwable = (Throwable) value;
                Checks.checkNotNullParameter(this$0, "this$0");
                Checks.checkNotNullParameter(cd3, "$cd");
                Checks.checkNotNullExpressionValue(throwable, "throwable");
                this$0.logError(throwable, "StartPresenter getInfoRewards2 ");
                String string2 = this$0.mainView.getString(R.string.api_default_error);
                Checks.checkNotNullExpressionValue(string2, "mainView.getString(R.string.api_default_error)");
                new InformationDialogFragment(SpannableString.valueOf(string2)).show(this$0.mainView.getFragmentManager(), InformationDialogFragment.class.getCanonicalName());
                // Unlike the consume-reward error path, this one hides the view instead of
                // reloading rewards.
                this$0.hide();
                cd3.dispose();
                return;
            default:
                SplashPresenter presenter = (SplashPresenter) this.owner;
                CompositeDisposable cd = (CompositeDisposable) this.argument;
                LoginResponse response = (LoginResponse) value;
                Checks.checkNotNullParameter(presenter, "this$0");
                Checks.checkNotNullParameter(cd, "$cd");
                // Only the first response item is read. A null idUser counts as a failed login and
                // takes the else branch.
                if (response.getResponse().get(0).getIdUser() != null) {
                    // Points are stored as a String, so Integer.valueOf parses them, and text that
                    // is not a number throws NumberFormatException.
                    Integer intMaxPoint = Integer.valueOf(presenter.storage.getPoints());
                    Checks.checkNotNullExpressionValue(intMaxPoint, "intMaxPoint");
                    // Example: stored 120, server best 90, so the login record gets best_result
                    // "120", is saved and sent through updateUser. A stored value of 0 or less
                    // never uploads.
                    if (intMaxPoint.intValue() > 0) {
                        int intValue = intMaxPoint.intValue();
                        Integer valueOf = Integer.valueOf(response.getResponse().get(0).getBest_result());
                        Checks.checkNotNullExpressionValue(valueOf, "valueOf(response.getResponse().get(0).best_result)");
                        if (intValue > valueOf.intValue()) {
                            String maxPoint = presenter.storage.getPoints();
                            LoginItem user = presenter.storage.getLoginInfo();
                            if (user != null) {
                                user.setBest_result(maxPoint);
                                presenter.storage.setLoginInfo(user);
                                // Each upload gets its own composite, handed to both the success
                                // and error consumers.
                                CompositeDisposable cd2 = new CompositeDisposable();
                                Observable single = presenter.api.updateUser(user).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                                UpdateSuccessConsumer onSuccess = new UpdateSuccessConsumer(cd2);
                                ErrorConsumer onError = new ErrorConsumer(presenter, cd2, 1);
                                Action onComplete = Functions.EMPTY_ACTION;
                                Consumer onSubscribe = Functions.EMPTY_CONSUMER;
                                LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, onComplete, onSubscribe);
                                single.subscribe(observer);
                                // The observer is added after subscribing so the composite can
                                // later dispose that subscription.
                                cd2.add(observer);
                            }
                        }
                    }
                    // This is the reverse check. Example: server 150, stored 120, so points become
                    // "150". Equal values change nothing.
                    int intValue2 = intMaxPoint.intValue();
                    Integer valueOf2 = Integer.valueOf(response.getResponse().get(0).getBest_result());
                    Checks.checkNotNullExpressionValue(valueOf2, "valueOf(response.response[0].best_result)");
                    if (intValue2 < valueOf2.intValue()) {
                        AppPreferences appPreferences = presenter.storage;
                        String best_result = response.getResponse().get(0).getBest_result();
                        Checks.checkNotNullExpressionValue(best_result, "response.response[0].best_result");
                        appPreferences.setPoints(best_result);
                    }
                    // Runs on every successful login after score reconciliation, and marks the
                    // login as checked.
                    presenter.storage.setLoginInfo(response.getResponse().get(0));
                    presenter.storage.setCheckLoginInfo(true);
                    Analytics.instance.logEvent("Авторизация пройдена.SplashPresenter");
                    com.google.firebase.messaging.a_2 messagingState = FirebaseMessaging.m;
                    FirebaseMessaging firebaseMessaging;
                    // getInstance is called while holding the FirebaseMessaging class lock.
                    synchronized (FirebaseMessaging.class) {
                        firebaseMessaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
                    }
                    TokenSource tokenSource = firebaseMessaging.b;
                    Task task;
                    // When this field is set, its own getToken task is used.
                    if (tokenSource != null) {
                        task = tokenSource.getToken();
                    } else {
                        // no token source available: fetch the token on the messaging executor
                        TaskCompletionSource source = new TaskCompletionSource<>();
                        firebaseMessaging.h.execute(new TaskRunnable(firebaseMessaging, source, 1));
                        task = source.getTask();
                    }
                    // TokenListener gets the completed task whichever branch produced it.
                    task.addOnCompleteListener(new TokenListener(presenter));
                } else {
                    presenter.storage.setCheckLoginInfo(false);
                    presenter.logMessage("SplashActivity sendToLogin ++ response.getResponse().get(0).getIdUser() != null");
                    String string = presenter.mainView.getString(R.string.api_default_error);
                    Checks.checkNotNullExpressionValue(string, "mainView.getString(R.string.api_default_error)");
                    new InformationDialogFragment(SpannableString.valueOf(string)).show(presenter.mainView.getSupportFragmentManager(), InformationDialogFragment.class.getCanonicalName());
                }
                // Both branches end by disposing the original composite.
                cd.dispose();
                return;
        }
    }

    @Override // event.store.EventStore.EventStoreCallback
    public Object apply(Object value) {
        EventStore store = (EventStore) this.owner;
        TransportContext transportContext = (TransportContext) this.argument;
        SQLiteDatabase database = (SQLiteDatabase) value;
        Objects.requireNonNull(store);
        ArrayList list = new ArrayList<>();
        Long contextId = store.findContextId(database, transportContext);
        // i is declared here and reused as the index of the id loop below, starting at 0.
        int i = 0;
        if (contextId != null) {
            // The LIMIT is the configured load batch size passed as text, and EventListReader
            // fills list from the cursor. With no context row, list stays empty.
            EventStore.withCursor(database.query("events",
                    new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload",
                    "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null,
                    String.valueOf(store.config.getLoadBatchSize())), new EventListReader(store, list, transportContext));
        }
        HashMap map = new HashMap<>();
        // Example: loaded ids 4, 7 and 9 give "event_id IN (4,7,9)". The comma is skipped after
        // the last id.
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (; i < list.size(); i++) {
            builder.append(((StoredEvent) list.get(i)).getId());
            if (i < list.size() - 1) {
                builder.append(',');
            }
        }
        StringBuilder query = builder.append(')');
        // MetadataReader fills map, which is keyed by event id, with sets of MetadataEntry, as the
        // cast below relies on.
        EventStore.withCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"}, query.toString(), null,
                null, null, null), new MetadataReader(map));
        // rebuild every event that has metadata so the entries are attached to it
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent) iterator.next();
            // Events without metadata stay in the list exactly as loaded.
            if (!map.containsKey(storedEvent.getId())) {
                continue;
            }
            EventRecord.Builder eventBuilder = storedEvent.getEvent().toBuilder();
            for (EventStore.MetadataEntry entry : (Set<EventStore.MetadataEntry>) map.get(storedEvent.getId())) {
                eventBuilder.addMetadata(entry.name, entry.value);
            }
            long id = storedEvent.getId();
            TransportContext eventContext = storedEvent.getTransportContext();
            EventRecord event = eventBuilder.build();
            // iterator.set swaps the element in place, so list order and size are kept while the
            // id and context are carried over unchanged.
            iterator.set(new StoredEventImpl(id, eventContext, event));
        }
        // Order follows the events query, which passes no orderBy argument.
        return list;
    }
}
