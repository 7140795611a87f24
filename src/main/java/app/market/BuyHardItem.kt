/*
 * Shop item listener that, when pressed, logs an analytics event, tells the host's presenter a
 * purchase is starting and launches the billing flow for its SkuDetails.
 */
package app.market

import android.app.Activity
import logging.Analytics
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.talnero.talnero.view.ShopItem

class BuyHardItem(
    val host: MarketDialog,
    val skuDetails: SkuDetails
) : ShopItem.ActionListener {

    override fun onPressed() {
        // Returns before any logging or billing call when the host has no context.
        if (host.context == null) return

        Analytics.instance.logEvent("Магазин, нажатие на hard")
        host.presenter.onPurchaseStart()
        val billingFlowParams = BillingFlowParams.Builder()
        billingFlowParams.setSkuDetails(skuDetails)
        PurchaseManager.INSTANCE.billingClient.launchBillingFlow(host.context as Activity, billingFlowParams.build())
    }
}
