// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing 4.0): the calls the tree
// makes on the client by this name. BillingClientImpl answers them.
package com.android.billingclient.api;

import android.app.Activity;

import billing.BillingClientStateListener;
import billing.BillingResult;

public abstract class BillingClient {
    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);
}
