/*
 * Shop item listener that, on press, logs an analytics event, tells the host's presenter a
 * purchase is starting, then opens the billing flow for its SkuDetails.
 */
package app.market

import android.app.Activity
import logging.Analytics
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.talnero.talnero.view.ShopItem

class BuyNoAdsItem(
    val host: MarketDialog,
    val skuDetails: SkuDetails
) : ShopItem.ActionListener {

    override fun onPressed() {
        // A host with no context ends the press before any event or billing call.
        if (host.context == null) return

        Analytics.instance.logEvent("Магазин, нажатие на no ads")
        host.presenter.onPurchaseStart()
        val billingFlowParams = BillingFlowParams.Builder()
        billingFlowParams.setSkuDetails(skuDetails)
        PurchaseManager.INSTANCE.billingClient.launchBillingFlow(host.context as Activity, billingFlowParams.build())
    }
}
