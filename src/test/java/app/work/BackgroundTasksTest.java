/*
 * Posts three tasks to the main looper, runs them by idling it, and then checks what each one left
 * behind. A ConstraintRunnable attaches the inner future to its worker when constraints are met
 * and marks it for retry when they are not. ServiceInitTask fills in the service's package name.
 * Finally it checks a TaskRunner that runs tasks directly, and that AdEventReporter passes events
 * to its tracker with and without extra data.
 */
package app.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.ironsource.mediationsdk.adunit.b.b_2;
import com.ironsource.mediationsdk.adunit.b.d_2;
import com.ironsource.sdk.service.DataService;

import java.util.Collections;

import adunit.events.AdEventReporter;
import app.callback.TaskRunner;
import app.sdk.init.ServiceInitTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackgroundTasksTest {

    @Test
    public void scheduledTasksRunOnMainLooper() {
        Handler main = new Handler(Looper.getMainLooper());
        ConstraintTrackingWorker met = new ConstraintTrackingWorker();
        ConstraintTrackingWorker unmet = new ConstraintTrackingWorker();
        // Setting the flag directly sends the second worker down the unmet path without real
        // constraint tracking.
        unmet.mAreConstraintsUnmet = true;
        ListenableFuture<String> inner = Futures.immediateFuture("done");
        DataService service = new DataService();
        main.post(new ConstraintRunnable(met, inner));
        main.post(new ConstraintRunnable(unmet, inner));
        main.post(new ServiceInitTask(service, RuntimeEnvironment.getApplication()));
        // Nothing posted runs until the looper is idled; after idle() all three tasks have run in
        // posting order.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(inner, met.mFuture.inner);
        assertFalse(met.mFuture.retry);
        assertTrue(unmet.mFuture.retry);
        // On the unmet path, the inner future is never attached.
        assertEquals(null, unmet.mFuture.inner);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), service.data.packageName);

        // A runner that calls the task on the caller's thread and returns its result.
        TaskRunner runner = new TaskRunner() {
            @Override
            public <R> R runTask(Task<R> task) {
                return task.call();
            }
        };
        assertEquals("ok", runner.runTask(() -> "ok"));

        d_2 tracker = new d_2();
        AdEventReporter reporter = new AdEventReporter(tracker) {
        };
        b_2 event = new b_2(3001);
        long before = System.currentTimeMillis();
        reporter.reportEvent(event);
        reporter.reportEventWithData(event, Collections.singletonMap("reason", "load"));
        assertEquals(2, tracker.events.size());
        // Slot 1 of each recorded event holds the data: null for reportEvent and the given map for
        // reportEventWithData; slot 2 holds a time no earlier than the moment before the calls.
        assertEquals(null, tracker.events.get(0)[1]);
        assertEquals("load", ((java.util.Map<?, ?>) tracker.events.get(1)[1]).get("reason"));
        assertTrue((Long) tracker.events.get(1)[2] >= before);
    }
}
