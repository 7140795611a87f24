// Stand-in for androidx.work's ConstraintTrackingWorker, whose mLock, mAreConstraintsUnmet, mFuture and
// setFutureRetry() are package-private in work-runtime, so code outside its package cannot reach them.
package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

public class ConstraintTrackingWorker {
    public final Object mLock = new Object();
    public volatile boolean mAreConstraintsUnmet;
    public final ResultFuture mFuture = new ResultFuture();

    public void setFutureRetry() {
        // Only sets a flag; work-runtime completes mFuture with a retry result.
        mFuture.retry = true;
    }

    public static final class ResultFuture {
        public ListenableFuture<?> inner;
        public boolean retry;

        public void setFuture(ListenableFuture<?> future) {
            inner = future;
        }
    }
}
