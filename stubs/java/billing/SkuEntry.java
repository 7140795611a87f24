// Stand-in for Play Billing's internal wrapper of one product id in a details query
// (com.android.billingclient:billing 4.0, shrunk).
package billing;

public class SkuEntry {
    public final String sku;

    public SkuEntry(String sku) {
        this.sku = sku;
    }
}
