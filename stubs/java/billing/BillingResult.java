// Stand-in for Play Billing's BillingResult (com.android.billingclient.api.BillingResult,
// com.android.billingclient:billing 4.0), under the name the tree uses: a response code and a debug
// message, read by the code as the fields responseCode and debugMessage.
package billing;

public class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
