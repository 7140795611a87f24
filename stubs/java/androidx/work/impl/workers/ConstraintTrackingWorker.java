// Stand-in for androidx.work's ConstraintTrackingWorker, whose mLock (y), mAreConstraintsUnmet (z), mFuture (A) and
// setFutureRetry() (b) are package-private in work-runtime, so code outside its package cannot reach them.
package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

public class ConstraintTrackingWorker {
    public final Object y = new Object();
    public volatile boolean z;
    public final ResultFuture A = new ResultFuture();

    public void b() {
        A.retry = true;
    }

    public static final class ResultFuture {
        public ListenableFuture<?> inner;
        public boolean retry;

        public void l(ListenableFuture<?> future) {
            inner = future;
        }
    }
}
