// Stand-in for Play Billing's ConsumeParams (com.android.billingclient.api, billing 4.0), under the name
// the tree uses, with the shrunk form it is built in: a no-argument constructor and the token field.
package billing;

public class ConsumeParams {
    public String purchaseToken;
}
