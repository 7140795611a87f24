// Stand-in for Play Billing's internal table of fixed BillingResults (com.android.billingclient:billing
// 4.0, shrunk), with the names the tree uses plus the few the stand-in client answers with.
package billing;

public final class BillingResults {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult USER_CANCELED = new BillingResult(1, "User canceled the purchase flow.");
    public static final BillingResult ITEM_NOT_OWNED = new BillingResult(8, "Item is not owned by the user.");
    public static final BillingResult CLIENT_NOT_READY = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult INVALID_ARGUMENT = new BillingResult(5, "Invalid argument.");
    public static final BillingResult TIMED_OUT = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult QUERY_FAILED = new BillingResult(6, "An internal error occurred.");

    private BillingResults() {
    }
}
