// Stand-in for Play Billing's BillingFlowParams (com.android.billingclient:billing 4.0): the product of
// one purchase flow, built as BillingFlowParams.Builder().setSkuDetails(details).build().
package com.android.billingclient.api;

public class BillingFlowParams {
    final SkuDetails skuDetails;

    BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static class Builder {
        private SkuDetails skuDetails;

        public Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            // Without setSkuDetails this builds with a null product, where Play Billing's build
            // throws.
            return new BillingFlowParams(skuDetails);
        }
    }
}
