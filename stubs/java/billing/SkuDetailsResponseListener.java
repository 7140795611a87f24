// Stand-in for Play Billing's SkuDetailsResponseListener (com.android.billingclient.api, billing 4.0),
// under the name the tree uses: the answer to a product-details query.
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
