/*
 * Copies the product ids, order id and purchase token out of a billing Purchase and keeps them
 * alongside a consumed flag.
 */
package app.market;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

public class PurchaseInfo {
    public ArrayList<String> skus;
    public String orderId;
    public String purchaseToken;
    /**
     * Starts false in both constructors, and the no-argument constructor leaves the other fields
     * null.
     */
    public Boolean consumed;

    public PurchaseInfo (Purchase purchase) {
        consumed = false;
        this.skus = purchase.b();
        int purchaseState = purchase.c.optInt("purchaseState", 1);
        long purchaseTime = purchase.c.optLong("purchaseTime");

        String developerPayload = purchase.c.optString("developerPayload");

        this.orderId = purchase.c.optString("orderId");
        String packageName = purchase.c.optString("packageName");

        this.purchaseToken = purchase.a();
    }

    public PurchaseInfo () {
        consumed = false;
    }
}
