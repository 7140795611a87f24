/*
 * Receives the outcome of one consume request. Response code 0 reports the purchase to the
 * PurchaseManager and sets the shared flag; any other code logs an error containing the debug
 * message.
 */
package app.market;

import billing.BillingResult;
import billing.ConsumeResponseListener;

import com.android.billingclient.api.Purchase;

import logging.Analytics;

import app.errors.StringBuilderFactory;

public class ConsumeResponseHandler implements ConsumeResponseListener {
    public final PurchaseManager manager;
    public final Purchase purchase;
    /**
     * One-element array shared by every handler made in a single handlePurchases pass; any success
     * sets it, and nothing here clears it.
     */
    public final boolean[] consumed;

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.responseCode == 0) {
            manager.notifyPurchase(new PurchaseInfo(purchase));
            consumed[0] = true;
            return;
        }
        StringBuilder sb = StringBuilderFactory.newBuilder("consumeAsync");
        sb.append(billingResult.debugMessage);
        String format = sb.toString();
        Object[] objArr = new Object[0];
        Analytics.INSTANCE.error(format, objArr);
    }

    public ConsumeResponseHandler(PurchaseManager purchaseManager, Purchase purchase, boolean[] zArr) {
        manager = purchaseManager;
        this.purchase = purchase;
        consumed = zArr;
    }
}
