// Stand-in for Play Billing's internal purchases query task, shrunk name e (com.android.billingclient:
// billing 4.0; the body of queryPurchases). Run by BillingClientImpl.h, it returns the paid purchases of
// the type that are not consumed yet.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public class e_2 implements Callable<Purchase.PurchasesResult> {
    private final BillingClientImpl client;
    private final String skuType;

    public e_2(BillingClientImpl client, String skuType) {
        this.client = client;
        this.skuType = skuType;
    }

    @Override
    public Purchase.PurchasesResult call() {
        return client.purchases(skuType);
    }
}
