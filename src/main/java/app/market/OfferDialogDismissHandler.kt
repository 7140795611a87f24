/*
 * Confirm listener that dismisses its OfferDialog on confirm and ignores cancel.
 */
package app.market

import app.ui.DialogUtils

class OfferDialogDismissHandler(
        val owner: OfferDialog
) : DialogUtils.ConfirmListener {

    override fun onConfirm() {
        owner.dismiss()
    }

    override fun onCancel() {}
}
