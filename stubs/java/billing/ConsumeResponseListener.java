// Stand-in for Play Billing's ConsumeResponseListener (com.android.billingclient.api, billing 4.0),
// under the name the tree uses: the answer to consuming one purchase token.
package billing;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
