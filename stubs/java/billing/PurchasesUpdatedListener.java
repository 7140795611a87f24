// Stand-in for Play Billing's PurchasesUpdatedListener (com.android.billingclient.api, billing 4.0),
// under the name the tree uses: the end of a purchase flow.
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
