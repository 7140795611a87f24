// Stand-in for Play Billing's internal consume task (com.android.billingclient:billing 4.0, shrunk; the
// body of consumeAsync). Run by BillingClientImpl.h, it consumes the token and answers the listener on
// the main looper: OK for an unconsumed paid purchase, ITEM_NOT_OWNED otherwise.
package billing;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public class ConsumeTask implements Callable<Object> {
    private final BillingClientImpl client;
    private final ConsumeParams params;
    private final ConsumeResponseListener listener;

    public ConsumeTask(BillingClientImpl client, ConsumeParams params, ConsumeResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        final String token = params.purchaseToken;
        final BillingResult result = client.consume(token);
        client.d().post(() -> listener.onConsumeResponse(result, token));
        return null;
    }
}
