// Stand-in for Play Billing's internal timeout of a consume (com.android.billingclient:billing 4.0,
// shrunk): it answers the listener with TIMED_OUT and the token. Kind 0 is the only kind the code builds.
package billing;

public class ConsumeTimeoutTask implements Runnable {
    private final ConsumeResponseListener listener;
    private final ConsumeParams params;
    private final int kind;

    public ConsumeTimeoutTask(ConsumeResponseListener listener, ConsumeParams params, int kind) {
        this.listener = listener;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
        listener.onConsumeResponse(BillingResults.TIMED_OUT, params.purchaseToken);
    }
}
