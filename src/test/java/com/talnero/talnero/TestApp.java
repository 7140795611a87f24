/*
 * Shared helpers for the app tests. startServer starts a GameServer and resets app state. It also
 * routes RxJava's io scheduler onto a daemon thread pool that counts unfinished tasks. waitFor and
 * its variants then turn the main looper until a condition holds. Call startServer before building
 * any activity so the app's requests reach the server and are counted.
 */
package com.talnero.talnero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import gameserver.GameServer;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Runs the app against the game-server stand-in: the main looper turns while requests run on their threads. */
public final class TestApp {
    /**
     * Daemon threads, so a task still running cannot keep the test JVM alive.
     */
    private static final ExecutorService IO = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "test-io");
        t.setDaemon(true);
        return t;
    });
    /** This test's io tasks (each request of the app runs as one on Schedulers.io()) that have not ended yet. */
    private static AtomicInteger running = new AtomicInteger();

    private TestApp() {
    }

    public static GameServer startServer() {
        GameServer server = GameServer.start(0);
        // the manifest's providers, as the system starts them with the app (FirebaseInitProvider sets up FirebaseApp)
        org.robolectric.Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class);
        System.setProperty("talnero.server", server.url());
        // each test is a new start of the app: no network poll left from an earlier one
        app.ui.NetworkMonitor.instance = null;
        // the app's io work runs here, counted, so a test can wait until every answer is in
        AtomicInteger tasks = new AtomicInteger();
        // The scheduler below captures the local tasks, not the field, so tasks left over from an
        // earlier test decrement their own counter and never disturb this one's.
        running = tasks;
        Scheduler io = Schedulers.from(r -> {
            // Counted before the hand-off to the pool, so the count never reads zero between
            // scheduling a task and the task starting.
            tasks.incrementAndGet();
            IO.execute(() -> {
                try {
                    r.run();
                } finally {
                    // finally keeps the count right even when a task throws.
                    tasks.decrementAndGet();
                }
            });
        });
        // From here on, every Schedulers.io() in the app returns this counting scheduler.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        return server;
    }

    public static void waitFor(BooleanSupplier done) {
        // Ten seconds in all; the looper is idled between checks so that work posted from io
        // threads gets handled on the main thread.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until every request made so far has been answered and the answer handled: a request's io task posts its
     * answer to the main looper before it ends (so the count is read first), and an answer that makes a new request
     * counts that one before it returns.
     */
    public static void waitForAnswers() {
        waitFor(() -> running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The next activity that the given one starts, waiting for it. */
    public static Intent nextStarted(Activity activity) {
        // peek waits without taking the intent; get then removes it, so a later call sees the
        // activity started after it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
