// Stand-in for Play Billing's internal timeout of a product-details query (com.android.billingclient:
// billing 4.0, shrunk): it answers the listener with TIMED_OUT and no details. Kind 0 is the only kind
// the code builds.
package billing;

public class SkuDetailsTimeoutTask implements Runnable {
    private final SkuDetailsResponseListener listener;
    private final int kind;

    public SkuDetailsTimeoutTask(SkuDetailsResponseListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResults.TIMED_OUT, null);
    }
}
