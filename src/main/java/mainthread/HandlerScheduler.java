/*
 * Runs RxJava tasks on the thread of a given Android Handler by posting each one as a Message
 * delayed by the requested time. Both direct scheduling and workers wrap the task in
 * HandlerRunnable, which is the Disposable handed back and removes its own message from the
 * handler when disposed. A worker tags its messages with itself, so one dispose call drops all of
 * its pending tasks, and it refuses new ones afterwards.
 */
package mainthread;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
    }

    @Override
    public Scheduler.Worker createWorker() {
        // Workers are always created with async false, so their messages are never marked
        // asynchronous.
        return new HandlerWorker(handler, false);
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Objects.requireNonNull(run, "run == null");
        Objects.requireNonNull(unit, "unit == null");
    
        HandlerRunnable ending = new HandlerRunnable(handler, run);
    
        Message message = Message.obtain(handler, ending);
        // The delay is converted to milliseconds, so 2 SECONDS becomes 2000, and a delay of 0
        // still queues the task behind messages already waiting.
        handler.sendMessageDelayed(message, unit.toMillis(delay));
    
        return ending;
    }
    
    public static final class HandlerRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable runnable;
    
        public HandlerRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }
    
        /**
         * A thrown error goes to RxJavaPlugins.onError instead of escaping into the looper.
         */
        @Override public void run() {
            try {
                runnable.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    
        /**
         * Disposing removes the message only while it is still queued; run does not read this
         * flag, so a task that has already started finishes.
         */
        private volatile boolean disposed;

        @Override public void dispose() {
            disposed = true;
            handler.removeCallbacks(this);
        }

        @Override public boolean isDisposed() {
            return disposed;
        }
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final Handler handler;
        public final boolean async;
    
        /**
         * This flag is volatile because dispose may run on a different thread than schedule, which
         * reads the flag twice.
         */
        public volatile boolean disposed;
    
        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }
    
        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");
    
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }
    
            HandlerRunnable ending = new HandlerRunnable(handler, run);
    
            Message message = Message.obtain(handler, ending);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
    
            if (async) {
                message.setAsynchronous(true);
            }
    
            handler.sendMessageDelayed(message, unit.toMillis(delay));
    
            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(ending);
                return EmptyDisposable.INSTANCE;
            }
    
            return ending;
        }
    
        @Override public void dispose() {
            disposed = true;
            // Removes every queued message whose obj is this worker and leaves other messages on
            // the same handler untouched.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override public boolean isDisposed() {
            return disposed;
        }
    }
}
