package app.market;

import app.ui.DialogUtils;

/**
 * Confirming the billing error message dismisses the market dialog. Cancel does nothing.
 */
public final class MarketDismissCallback implements DialogUtils.ConfirmListener {
  public final MarketDialog dialog;

  public MarketDismissCallback(MarketDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onConfirm() {
    dialog.dismiss();
  }

  @Override
  public void onCancel() {
    // do nothing on cancel
  }

}
