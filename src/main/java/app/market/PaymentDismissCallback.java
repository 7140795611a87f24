package app.market;

import app.ui.DialogUtils;

/**
 * Confirm dismisses the offer dialog. Cancel does nothing.
 */
public final class PaymentDismissCallback implements DialogUtils.ConfirmListener {
  public final OfferDialog owner;

  public PaymentDismissCallback(OfferDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onConfirm() {
    owner.dismiss();
  }

  @Override
  public void onCancel() {
    // do nothing on cancel
  }

}
