/*
 * Orders SkuDetails ascending by the long from b(); Long.compare avoids the overflow a subtraction
 * could hit.
 */
package app.market;

import com.android.billingclient.api.SkuDetails;

import java.util.Comparator;

public final class SkuPriceComparator implements Comparator {
    public static final SkuPriceComparator INSTANCE = new SkuPriceComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return Long.compare(((SkuDetails) obj).b(), ((SkuDetails) obj2).b());
    }
}
