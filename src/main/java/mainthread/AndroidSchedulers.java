/*
 * Provides one shared scheduler that delivers RxJava work on the Android main looper, created once
 * when the class initializes.
 */
package mainthread;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import io.reactivex.Scheduler;

public final class AndroidSchedulers {
    public static final Scheduler MAIN_THREAD;

    static {
        Scheduler scheduler;
        try {
            // Reading the holder's field loads that nested class, which builds the
            // HandlerScheduler; any failure there is rethrown, so this class fails to initialize.
            scheduler = MainThreadHolder.mainThreadScheduler;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw io.reactivex.exceptions.Exceptions.propagate(e);
        }
        MAIN_THREAD = scheduler;
    }

    public static Scheduler getMainThreadScheduler() {
        return Objects.requireNonNull(MAIN_THREAD, "scheduler == null");
    }

    public static Scheduler mainThread() {
        return getMainThreadScheduler();
    }

    public static final class MainThreadHolder {
        public static final Scheduler mainThreadScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
