// Stand-in for Play Billing's Purchase (com.android.billingclient:billing): the purchase JSON with the
// shrunk members the code reads (c the parsed JSON, a the purchase token, b the SKUs), and its
// PurchasesResult (the answer of queryPurchases; a the purchases).
package com.android.billingclient.api;

import billing.BillingResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    public final String originalJson;
    public final String signature;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.c = new JSONObject(originalJson);
    }

    public String a() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    public ArrayList<String> b() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray list = c.optJSONArray("productIds");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                skus.add(list.optString(i));
            }
        } else if (c.has("productId")) {
            skus.add(c.optString("productId"));
        }
        return skus;
    }

    public static class PurchasesResult {
        /**
         * Kept with no getter, unlike Play Billing's PurchasesResult, which offers
         * getBillingResult.
         */
        private final BillingResult billingResult;
        public final List<Purchase> a;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            this.billingResult = billingResult;
            this.a = purchases;
        }
    }
}
