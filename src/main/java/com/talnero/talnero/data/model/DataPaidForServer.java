/*
 * Collects the data of a completed in-app purchase for the server. Order id and purchase token
 * come from the PurchaseInfo, and cost, currency and item id come from the SkuDetails.
 */
package com.talnero.talnero.data.model;

import app.market.PurchaseInfo;

import com.android.billingclient.api.SkuDetails;

public class DataPaidForServer {
    public String orderId;
    public String purchaseToken;
    public String idInApp;
    public PurchaseInfo myPurchase;
    public String cost;
    public String currency;


    public DataPaidForServer(SkuDetails details,
                             PurchaseInfo myPurchase) {
        // myPurchase must not be null, since its fields are read directly.
        this.orderId = myPurchase.orderId;
        this.myPurchase = myPurchase;
        this.purchaseToken = myPurchase.purchaseToken;

        // Integer division drops any fraction, so 1990000 from details.b() becomes "1".
        cost = String.valueOf(details.b() / 1000000L);
        currency = details.b.optString("price_currency_code");
        idInApp = details.c();
    }

    public String getCost() {
        return cost;
    }

    public String getCurrency() {
        return currency;
    }

    public String getIdInApp() {
        return idInApp;
    }

    public PurchaseInfo getMyPurchase() {
        return myPurchase;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
