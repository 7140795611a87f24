/*
 * Adapts AnalyticsService calls onto one MeasurementCore. Setters become task objects queued on
 * the core's executor, so they return before their work runs. logEvent, getCurrentTime and the
 * property reads call the core directly. Each string getter queues a task that fills a fresh
 * BlockingResult, then blocks the calling thread until the task supplies a value or the wait bound
 * runs out.
 */
package app.analytics;

import android.os.Bundle;

import app.events.AnalyticsService;

import measurement.BlockingResult;
import measurement.GetAppInstanceIdTask;
import measurement.GetCurrentScreenClassTask;
import measurement.GetCurrentScreenNameTask;
import measurement.GetGmpAppIdTask;
import measurement.MeasurementCore;
import measurement.RemoveUserPropertyTask;
import measurement.SetConditionalPropertyTask;
import measurement.SetDefaultParamsTask;
import measurement.SetUserIdTask;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class AnalyticsBridge implements AnalyticsService {

    /**
     * The only core every call is forwarded to; it is assigned once, in the constructor.
     */
    public final MeasurementCore client;

    public AnalyticsBridge(MeasurementCore client) {
        this.client = client;
    }

    @Override
    public final long getCurrentTime() {
        return client.getCurrentTime();
    }

    @Override
    public final void setConditionalProperty(String str, String str2, Bundle bundle) {
        MeasurementCore client2 = client;
        // Throws NullPointerException before anything is queued if the bridge was built with a
        // null core.
        Objects.requireNonNull(client2);
        // Runs on the executor, so its effect may not yet be visible to a read made right after
        // this returns.
        client2.executor.execute(new SetConditionalPropertyTask(client2, str, str2, bundle));
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        MeasurementCore client2 = client;
        Objects.requireNonNull(client2);
        client2.executor.execute(new SetDefaultParamsTask(client2, bundle));
    }

    @Override
    public final void setUserId(String str) {
        MeasurementCore client2 = client;
        Objects.requireNonNull(client2);
        client2.executor.execute(new SetUserIdTask(client2, str));
    }

    @Override
    public final void beginSession(String str) {
        MeasurementCore client2 = client;
        Objects.requireNonNull(client2);
        // Queues a RemoveUserPropertyTask carrying str; no session object is created here.
        client2.executor.execute(new RemoveUserPropertyTask(client2, str));
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        // Forwarded synchronously, with two fixed true flags and a null last argument.
        client.logEvent(str, str2, bundle, true, true, null);
    }

    @Override
    public final int getMaxUserProperties(String str) {
        return client.getMaxUserProperties(str);
    }

    @Override
    public final List<Bundle> getConditionalUserProperties(String str, String str2) {
        return client.getConditionalUserProperties(str, str2);
    }

    @Override
    public final Map<String, Object> getUserProperties(String str, String str2, boolean z) {
        return client.getUserProperties(str, str2, z);
    }

    @Override
    public final String getAppInstanceId() {
        MeasurementCore client2 = client;
        Objects.requireNonNull(client2);
        // The task fills this holder on the executor thread while this thread waits on it in
        // awaitString.
        BlockingResult blockingResult = new BlockingResult();
        client2.executor.execute(new GetAppInstanceIdTask(client2, blockingResult));
        // The wait is bounded by the 500L argument; what comes back when the bound passes is
        // decided by awaitString.
        return blockingResult.awaitString(500L);
    }

    @Override
    public final String getCurrentScreenName() {
        MeasurementCore client2 = client;
        Objects.requireNonNull(client2);
        BlockingResult blockingResult = new BlockingResult();
        client2.executor.execute(new GetCurrentScreenNameTask(client2, blockingResult));
        return blockingResult.awaitString(500L);
    }

    @Override
    public final String getGmpAppId() {
        MeasurementCore client2 = client;
        Objects.requireNonNull(client2);
        BlockingResult blockingResult = new BlockingResult();
        client2.executor.execute(new GetGmpAppIdTask(client2, blockingResult));
        // This getter waits with a bound of 50L, a tenth of the 500L used by the other getters.
        return blockingResult.awaitString(50L);
    }

    @Override
    public final String getCurrentScreenClass() {
        MeasurementCore client2 = client;
        Objects.requireNonNull(client2);
        BlockingResult blockingResult = new BlockingResult();
        client2.executor.execute(new GetCurrentScreenClassTask(client2, blockingResult));
        return blockingResult.awaitString(500L);
    }
}
