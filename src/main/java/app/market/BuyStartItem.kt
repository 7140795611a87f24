/*
 * Shop item listener that logs an analytics event, notifies the host's presenter and launches the
 * billing flow for its SkuDetails when pressed.
 */
package app.market

import android.app.Activity
import logging.Analytics
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.talnero.talnero.view.ShopItem

class BuyStartItem(
    val host: MarketDialog,
    val skuDetails: SkuDetails
) : ShopItem.ActionListener {

    override fun onPressed() {
        if (host.context == null) return

        Analytics.instance.logEvent("Магазин, нажатие start")
        host.presenter.onPurchaseStart()
        // The host's context is passed to launchBillingFlow as the Activity.
        val billingFlowParams = BillingFlowParams.Builder()
        billingFlowParams.setSkuDetails(skuDetails)
        PurchaseManager.INSTANCE.billingClient.launchBillingFlow(host.context as Activity, billingFlowParams.build())
    }

}
