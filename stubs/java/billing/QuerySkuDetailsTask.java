// Stand-in for Play Billing's internal product-details query task (com.android.billingclient:billing
// 4.0, shrunk; the body of querySkuDetailsAsync). Run by BillingClientImpl.h, it answers the listener on
// the main looper with the details of the ids the stand-in's price table knows.
package billing;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.List;
import java.util.concurrent.Callable;

public class QuerySkuDetailsTask implements Callable<Object> {
    private final BillingClientImpl client;
    private final String skuType;
    private final List<SkuEntry> skus;
    private final SkuDetailsResponseListener listener;

    public QuerySkuDetailsTask(BillingClientImpl client, String skuType, List<SkuEntry> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Object call() {
        final List<SkuDetails> details = client.skuDetails(skuType, skus);
        client.d().post(() -> listener.onSkuDetailsResponse(BillingResults.OK, details));
        return null;
    }
}
