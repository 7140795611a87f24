package app.market;

import com.talnero.talnero.data.model.DataPaidForServer;
import com.talnero.talnero.data.model.LoginItem;

import java.util.List;

/**
 * Success consumer for sending a payment. It stores the purchase as consumed. Then it either loads
 * goods for the bought pack or, for no-ads SKUs, updates the user on the server.
 */
public final class PurchaseResultHandler implements dc.b_2 {
  public final PurchaseController presenter;
  public final DataPaidForServer paidData;
  public final bc.a_2 disposable;

  public PurchaseResultHandler(PurchaseController presenter, DataPaidForServer paidData, bc.a_2 disposable) {
    this.presenter = presenter;
    this.paidData = paidData;
    this.disposable = disposable;
  }

  @Override
  public final void a(Object param) {
    PurchaseController purchaseController = presenter;
    DataPaidForServer dataPaidForServer = paidData;
    bc.a_2 cd = disposable;
    t2.c_2.i(purchaseController, "this$0");
    t2.c_2.i(dataPaidForServer, "$dataPaidForServer");
    t2.c_2.i(cd, "$cd");
    PurchaseInfo myPurchase = dataPaidForServer.getMyPurchase();
    t2.c_2.h(myPurchase, "dataPaidForServer.myPurchase");
    // mark the purchase as consumed and store it locally
    myPurchase.consumed = true;
    List<PurchaseInfo> list_ = purchaseController.storage.getMyPurchases();
    // replace a stored purchase with the same token, or append it
    boolean exists = false;
    int size = list_.size();
    // The loop does not stop at the first match, so every stored entry with this token is
    // replaced.
    for (int i = 0; i < size; i++) {
      if (t2.c_2.f(myPurchase.purchaseToken, list_.get(i).purchaseToken)) {
        list_.set(i, myPurchase);
        exists = true;
      }
    }
    if (!exists) {
      list_.add(myPurchase);
    }
    purchaseController.storage.setMyPurchases(list_);
    // we should show different goods depending on the item
    List listA;
    List listB;
    // A null in-app id skips goods and the server update. Only the purchase record is saved, and
    // the progress is hidden.
    String q = dataPaidForServer.getIdInApp();
    if (q != null) {
      // Offer SKUs map to the same goods groups as their plain counterparts. For example,
      // "2_offer_medium" loads group B just like "2_medium".
      switch(q) {
        case "1_start":
          listA = kotlin.collections.CollectionsKt.toMutableList(purchaseController.goodsGroupA);
          listB = purchaseController.goodsGroupA;
          break;
        case "2_medium":
          listA = kotlin.collections.CollectionsKt.toMutableList(purchaseController.goodsGroupB);
          listB = purchaseController.goodsGroupB;
          break;
        case "3_hard":
          listA = kotlin.collections.CollectionsKt.toMutableList(purchaseController.goodsGroupC);
          listB = purchaseController.goodsGroupC;
          break;
        case "4_noads":
        case "4_offer_noads":
          // in case of no ads purchase, update User on server
          kotlin.jvm.internal.Ref.ObjectRef<LoginItem> logItemNew = new kotlin.jvm.internal.Ref.ObjectRef<>();
          LoginItem loginItem = purchaseController.storage.getLoginInfo();
          logItemNew.element = loginItem;
          t2.c_2.g(loginItem);
          loginItem.setAd_block("true"); // hide ads for this user
          // then push ads state to the server
          bc.a_2 cd_ = new bc.a_2();
          // The update runs under its own disposable cd_. The outer cd is disposed at once, and
          // the result goes to PurchaseSuccessHandler or UserUpdateErrorHandler kind 0.
          cd_.c(purchaseController.api.updateUser((LoginItem) logItemNew.element)
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .observeOn(mainthread.AndroidSchedulers.getMainThreadScheduler())
              .subscribe(new PurchaseSuccessHandler(purchaseController, logItemNew, cd_),
                  new UserUpdateErrorHandler(purchaseController, cd_, 0)));
          cd.d();
          return;
        case "1_offer_start":
          listA = kotlin.collections.CollectionsKt.toMutableList(purchaseController.goodsGroupA);
          listB = purchaseController.goodsGroupA;
          break;
        case "2_offer_medium":
          listA = kotlin.collections.CollectionsKt.toMutableList(purchaseController.goodsGroupB);
          listB = purchaseController.goodsGroupB;
          break;
        case "3_offer_hard":
          listA = kotlin.collections.CollectionsKt.toMutableList(purchaseController.goodsGroupC);
          listB = purchaseController.goodsGroupC;
          break;
        // Unknown ids save only the purchase record and hide the progress.
        default:
          purchaseController.hide();
          cd.d();
          return;
      }
      purchaseController.loadGoods(listA, listB);
    } else {
      purchaseController.hide();
    }
    cd.d();
  }
}
