// Stand-in for Play Billing's SkuDetails (com.android.billingclient:billing 4.0): the product JSON with
// the shrunk members the Java code reads (b the parsed JSON, a() the price text, b() the price in
// micros, c() the product id) and the getters the Kotlin code reads (sku, price).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String originalJson) throws JSONException {
        this.b = new JSONObject(originalJson);
    }

    public String a() {
        return b.optString("price");
    }

    public long b() {
        return b.optLong("price_amount_micros");
    }

    public String c() {
        return b.optString("productId");
    }

    public String getSku() {
        return c();
    }

    public String getPrice() {
        return a();
    }
}
