/*
 * Under the worker's lock, either asks the worker to retry when its constraints are unmet or
 * completes the worker's future with the given future.
 */
package app.work;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

public class ConstraintRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture callback;

    public ConstraintRunnable(ConstraintTrackingWorker worker, ListenableFuture callback) {
        this.worker = worker;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The flag check and the future update happen together while the lock is held.
        synchronized (this.worker.mLock) {
            if (this.worker.mAreConstraintsUnmet) {
                this.worker.setFutureRetry();
            } else {
                this.worker.mFuture.setFuture(this.callback);
            }
        }
    }
}
