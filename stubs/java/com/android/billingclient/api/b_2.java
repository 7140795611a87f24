// Stand-in for Play Billing's BillingClientImpl under its shrunk name b (com.android.billingclient:billing
// 4.0): built as new b_2(enablePendingPurchases, context, purchasesUpdatedListener); c(listener) is
// startConnection. BillingClientImpl holds the members.
package com.android.billingclient.api;

import android.content.Context;

import billing.BillingClientStateListener;
import billing.PurchasesUpdatedListener;

public class b_2 extends BillingClientImpl {
    public b_2(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        super(enablePendingPurchases, context, listener);
    }

    public void c(BillingClientStateListener listener) {
        startConnection(listener);
    }
}
