// Stand-in for Play Billing's BillingClientStateListener (com.android.billingclient.api, billing 4.0),
// under the name the tree uses. The stand-in client never disconnects, so only the setup answer is
// declared.
package billing;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
