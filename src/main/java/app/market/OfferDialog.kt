/*
 * Full-screen offer dialog that sells one product through the shared PurchaseManager. In onStart
 * it registers its purchase listener and fills the price views from the cached SKU list, or asks
 * billing to connect again and shows an error when that list is empty; onStop clears the listener.
 * Pressing buy launches the billing flow for the SKU picked in onStart. Purchase callbacks are
 * posted to the UI thread as PaymentRunnable and TaskRunnable, and onLoaded, a MarketView
 * callback, closes the dialog.
 */
package app.market

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import logging.Analytics
import app.ui.DialogUtils
import app.ui.SoundPlayer
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.talnero.talnero.R
import com.talnero.talnero.data.model.DataPaidForServer
import com.talnero.talnero.view.BasicBtn
import com.talnero.talnero.view.round_button.BtnClose

class OfferDialog : DialogFragment(), MarketView {


    lateinit var main: LinearLayout
    lateinit var btnClose: BtnClose
    lateinit var oldPrice: TextView
    lateinit var price: TextView
    lateinit var btnBuy: BasicBtn

    lateinit var presenter: PurchaseController

    /**
     * Set in onStart only when the SKU list contains "3_offer_hard"; it stays null otherwise,
     * which the buy button checks before launching billing.
     */
    var selectedSku: SkuDetails? = null

    /**
     * Both callbacks post their work to the UI thread through the activity; when the dialog has no
     * activity, activity is null and nothing runs.
     */
    var purchaseListener: PurchaseManager.PurchaseListener = object : PurchaseManager.PurchaseListener {
        override fun onPurchase(dataPaidForServer: DataPaidForServer) {
            activity?.runOnUiThread(PaymentRunnable(this@OfferDialog, dataPaidForServer))
        }

        override fun onComplete() {
            activity?.runOnUiThread(TaskRunnable(this@OfferDialog, 0))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Turn off system window fitting for the dialog view and all of its ancestors
        var view: View? = this.view
        // Walks from the dialog's view up through its parents, applying the same two settings to
        // each.
        while (view != null) {
            view.fitsSystemWindows = false
            view.setOnApplyWindowInsetsListener(InsetsListener.INSTANCE)
            view = view.parent as View?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val result = inflater.inflate(R.layout.dialog_market_offer, container, false)

        main = result.findViewById(R.id.main)!!
        btnClose = result.findViewById(R.id.btnClose)!!
        oldPrice = result.findViewById(R.id.oldPrice)!!
        price = result.findViewById(R.id.price)!!
        btnBuy = result.findViewById(R.id.btnBuy)!!

        // Created with each new view and given this dialog as its MarketView.
        presenter = PurchaseController(requireContext(), this, null)
        return result
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Stretches the window over the whole screen with a transparent background, so the
            // layout alone decides what is visible.
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog!!.window!!.setBackgroundDrawableResource(R.color.transparent)
        }
        val billingManager = PurchaseManager.INSTANCE
        // Set on every start and cleared in onStop, so purchase results reach this dialog only
        // while it is started; it replaces any listener another screen had set.
        billingManager.listener = purchaseListener

        val skuDetailsList = billingManager.skuDetailsList
        val dataIsEmpty = skuDetailsList == null || skuDetailsList.size == 0
        // With no cached SKUs the prices stay unset, billing is asked to connect again, and an
        // error dialog is shown with PaymentDismissCallback as its listener.
        if (dataIsEmpty) {
            billingManager.connect()
            DialogUtils.showConfirmDialog(activity, resources.getString(R.string.error), getString(R.string.noGetDataPay),
                              PaymentDismissCallback(this), false)
        } else {
            for (skuDetails in skuDetailsList!!) {
                val sku = skuDetails.sku
                // Only two SKUs matter: the offer product sets both the shown price and the buy
                // target, the regular one fills the old price padded with two spaces each side,
                // and any other SKU is ignored.
                when (sku) {
                    "3_offer_hard" -> {
                        selectedSku = skuDetails
                        price.text = skuDetails.price
                    }

                    "3_hard" -> oldPrice.text = "  ${skuDetails.price}  "
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        PurchaseManager.INSTANCE.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both buttons act when their click animation ends, not on the press itself; the shared
        // SoundPlayer is created on first use before sound 1 plays.
        DialogUtils.setClickAnimation(btnClose, object : DialogUtils.AnimationEndListener {
            override fun onAnimationEnd() {
                if (SoundPlayer.instance == null) {
                    SoundPlayer.instance = SoundPlayer()
                }
                SoundPlayer.instance?.playSound(1)
                dismiss()
            }
        })

        // A tap on the main layout also closes the dialog.
        main.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })

        DialogUtils.setClickAnimation(btnBuy, object : DialogUtils.AnimationEndListener {
            override fun onAnimationEnd() {
                if (SoundPlayer.instance == null) {
                    SoundPlayer.instance = SoundPlayer()
                }
                SoundPlayer.instance?.playSound(1)
                // If onStart found no offer SKU, an error is shown and OfferDialogDismissHandler
                // closes the dialog on confirm, instead of launching billing.
                if (selectedSku == null) {
                    DialogUtils.showConfirmDialog(activity, resources.getString(R.string.error), getString(R.string.noGetDataPay),
                                      OfferDialogDismissHandler(this@OfferDialog), false)
                    return
                }
                Analytics.instance.logAction("оффер, нажатие купить")
                presenter.onPurchaseStart()
                val billingFlowParams = BillingFlowParams.Builder()
                billingFlowParams.setSkuDetails(selectedSku!!)
                // Same sequence as the shop item listeners: log, notify the presenter, then start
                // the flow with this dialog's context as the Activity.
                PurchaseManager.INSTANCE.billingClient.launchBillingFlow(context as Activity, billingFlowParams.build())
            }
        })
    }

    override fun onLoaded() {
        // For this dialog the MarketView load callback only closes the offer.
        dismiss()
    }

    override fun markOfferAccepted() {

    }

    override fun hideNoAdsItem() {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        val window = dialog.window
        // FLAG_NOT_FOCUSABLE keeps the dialog's window from taking input focus.
        window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    companion object {
        const val initialFlag = 0
    }
}
