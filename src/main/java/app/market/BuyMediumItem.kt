/*
 * Shop item listener that starts a purchase of its SkuDetails when pressed: it logs an analytics
 * event, notifies the host's presenter, then launches billing.
 */
package app.market

import android.app.Activity
import logging.Analytics
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.talnero.talnero.view.ShopItem

class BuyMediumItem(
    val host: MarketDialog,
    val skuDetails: SkuDetails
) : ShopItem.ActionListener {

    override fun onPressed() {
        // Nothing is logged or launched while the host has no context.
        if (host.context == null) return

        Analytics.instance.logEvent("Магазин, нажатие на medium")
        // The presenter is notified before the billing flow is launched.
        host.presenter.onPurchaseStart()
        val billingFlowParams = BillingFlowParams.Builder()
        billingFlowParams.setSkuDetails(skuDetails)
        PurchaseManager.INSTANCE.billingClient.launchBillingFlow(host.context as Activity, billingFlowParams.build())
    }
}
