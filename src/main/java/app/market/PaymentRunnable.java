/*
 * Same hand-off for OfferDialog: run passes the stored purchase record to sendPayment on the
 * presenter that OfferDialog.getPresenter returns.
 */
package app.market;

import com.talnero.talnero.data.model.DataPaidForServer;

public final class PaymentRunnable implements Runnable {
  public final OfferDialog owner;
  public final DataPaidForServer paidData;

  public PaymentRunnable(OfferDialog owner, DataPaidForServer paidData) {
    this.owner = owner;
    this.paidData = paidData;
  }

  @Override
  public final void run() {
    OfferDialog offerDialog = owner;
    DataPaidForServer dataPaidForServer = paidData;
    t2.c_2.i(offerDialog, "this$0");
    t2.c_2.i(dataPaidForServer, "$dataPaidForServer");
    offerDialog.getPresenter().sendPayment(dataPaidForServer);
  }
}
