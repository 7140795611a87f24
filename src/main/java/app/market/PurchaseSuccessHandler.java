/*
 * Success callback for the server user update that PurchaseResultHandler starts after a no-ads
 * purchase. It saves the login item held in the shared ObjectRef, whose ad-block value was set to
 * "true" before the request. It then shows the purchase-success message, hides the no-ads slot on
 * the view when one is attached, calls hide on the controller and finally calls d on the
 * container.
 */
package app.market;

import android.text.SpannableString;

import androidx.fragment.app.FragmentActivity;

import com.talnero.talnero.R;
import com.talnero.talnero.data.model.LoginItem;

import ui.dialog.InformationDialogFragment;

public final class PurchaseSuccessHandler implements dc.b_2 {
  public final PurchaseController presenter;
  /**
   * Shared holder created by PurchaseResultHandler; its element is read when the callback runs.
   */
  public final kotlin.jvm.internal.Ref.ObjectRef logItem;
  public final bc.a_2 disposable;

  public PurchaseSuccessHandler(PurchaseController presenter, kotlin.jvm.internal.Ref.ObjectRef logItem, bc.a_2 disposable) {
    this.presenter = presenter;
    this.logItem = logItem;
    this.disposable = disposable;
  }

  @Override
  public final void a(Object param) {
    PurchaseController purchaseController = presenter;
    kotlin.jvm.internal.Ref.ObjectRef logItemNew = logItem;
    bc.a_2 cd = disposable;
    t2.c_2.i(purchaseController, "this$0");
    t2.c_2.i(logItemNew, "$logItemNew");
    t2.c_2.i(cd, "$cd");
    // The login item is stored only here, on success; the matching error handler does not store
    // it.
    purchaseController.storage.setLoginInfo((LoginItem) logItemNew.element);
    String purchase_success = purchaseController.context.getString(R.string.purchaseWasSuccessfull);
    t2.c_2.h(purchase_success, "context.getString(R.string.purchaseWasSuccessfull)");
    SpannableString dialog_message_success = SpannableString.valueOf(purchase_success);
    t2.c_2.h(dialog_message_success, "valueOf(this)");
    // The context must be a FragmentActivity for the message to be shown.
    new InformationDialogFragment(dialog_message_success).show(((FragmentActivity) purchaseController.context).getSupportFragmentManager(), InformationDialogFragment.class.getCanonicalName());
    // hide noAds item
    MarketView marketView = purchaseController.listener;
    if (marketView != null) {
      marketView.hideNoAdsItem();
    }
    purchaseController.hide();
    cd.d();
  }
}
