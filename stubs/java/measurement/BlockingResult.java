// Stand-in for play-services-measurement's blocking result holder (zzbz): a task sets it, a getter waits for it.
package measurement;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BlockingResult {
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile String value;

    public void set(String value) {
        this.value = value;
        latch.countDown();
    }

    public String awaitString(long timeoutMs) {
        try {
            latch.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return value;
    }
}
