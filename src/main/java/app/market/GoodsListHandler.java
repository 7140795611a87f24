package app.market;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import ui.boost.BoostsReceivedDialog;

/**
 * Called once per goods request. goodsList holds the requests still pending. goodsList2 is the
 * full list handed to BoostsReceivedDialog at the end.
 */
public final class GoodsListHandler implements dc.b_2 {
  public final List goodsList;
  public final PurchaseController presenter;
  public final List goodsList2;
  public final bc.a_2 disposable;

  public GoodsListHandler(List goodsList, PurchaseController presenter, List goodsList2, bc.a_2 disposable) {
    this.goodsList = goodsList;
    this.presenter = presenter;
    this.goodsList2 = goodsList2;
    this.disposable = disposable;
  }

  @Override
  public final void a(Object rawData) {
    List goods = goodsList;
    PurchaseController purchaseController = presenter;
    List goodsList2 = this.goodsList2;
    bc.a_2 cd = disposable;
    t2.c_2.i(goods, "$listGoods");
    t2.c_2.i(purchaseController, "this$0");
    t2.c_2.i(goodsList2, "$listGoods2");
    t2.c_2.i(cd, "$cd");
    // Example with three entries: two calls each drop the head and load again. The third call
    // finds one left and finishes by marking accepted, notifying the host, calling onLoaded and
    // showing BoostsReceivedDialog.
    if (goods.size() > 1) {
      goods.remove(0);
      purchaseController.loadGoods(goods, goodsList2);
    } else {
      MarketView marketView = purchaseController.listener;
      if (marketView != null) {
        marketView.markOfferAccepted();
      }
      MarketDialog.MarketListener marketListener = purchaseController.callback;
      if (marketListener != null) {
        marketListener.onDataUnavailable();
      }
      MarketView marketView1 = purchaseController.listener;
      if (marketView1 != null) {
        marketView1.onLoaded();
      }
      // show the dialog with the added boosts
      BoostsReceivedDialog dialog = new BoostsReceivedDialog();
      dialog.goods = goodsList2;
      // Here too the context must be a FragmentActivity, as in the error handlers.
      dialog.show(((FragmentActivity) purchaseController.context).getSupportFragmentManager(), BoostsReceivedDialog.class.getCanonicalName());
      purchaseController.hide();
    }
    cd.d();
  }
}
