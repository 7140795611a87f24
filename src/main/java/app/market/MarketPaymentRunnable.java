/*
 * Carries one purchase record from MarketDialog's billing onPurchase callback to the UI thread,
 * where run passes it to the dialog presenter's sendPayment. The presenter must already exist by
 * then.
 */
package app.market;

import com.talnero.talnero.data.model.DataPaidForServer;

public final class MarketPaymentRunnable implements Runnable {
  public final MarketDialog owner;
  public final DataPaidForServer paidData;

  public MarketPaymentRunnable(MarketDialog owner, DataPaidForServer paidData) {
    this.owner = owner;
    this.paidData = paidData;
  }

  @Override
  public final void run() {
    MarketDialog marketDialog = owner;
    DataPaidForServer dataPaidForServer = paidData;
    t2.c_2.i(marketDialog, "this$0");
    t2.c_2.i(dataPaidForServer, "$dataPaidForServer");
    marketDialog.getPresenter().sendPayment(dataPaidForServer);
  }
}
