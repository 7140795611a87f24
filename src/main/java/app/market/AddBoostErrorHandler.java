/*
 * Error callback for the boost-adding request made through PurchaseController. It logs the
 * throwable with a fixed tag and shows the default API error text in an information dialog on the
 * activity. It then closes out the purchase flow and calls d on the stored container.
 */
package app.market;

import android.text.SpannableString;

import androidx.fragment.app.FragmentActivity;

import com.talnero.talnero.R;

import ui.dialog.InformationDialogFragment;

public final class AddBoostErrorHandler implements dc.b_2 {
  public final PurchaseController presenter;
  public final bc.a_2 disposable;

  public AddBoostErrorHandler(PurchaseController presenter, bc.a_2 disposable) {
    this.presenter = presenter;
    this.disposable = disposable;
  }

  @Override
  public final void a(Object param) {
    PurchaseController purchaseController = presenter;
    bc.a_2 cd = disposable;
    Throwable throwable = (Throwable) param;
    t2.c_2.i(purchaseController, "this$0");
    t2.c_2.i(cd, "$cd");
    t2.c_2.h(throwable, "throwable");
    purchaseController.logError(throwable, "MarketPresenter addBoostFoyUser ");
    String api_default_error = purchaseController.context.getString(R.string.api_default_error);
    t2.c_2.h(api_default_error, "context.getString(R.string.api_default_error)");
    SpannableString dialog_message_error = SpannableString.valueOf(api_default_error);
    t2.c_2.h(dialog_message_error, "valueOf(this)");
    // The context must be a FragmentActivity, or this cast throws.
    new InformationDialogFragment(dialog_message_error).show(((FragmentActivity) purchaseController.context).getSupportFragmentManager(), InformationDialogFragment.class.getCanonicalName());
    // markOfferAccepted runs even on this error, so a MarketDialog view will later pass false to
    // onClose. A null view or a null listener is skipped.
    MarketView marketView = purchaseController.listener;
    if (marketView != null) {
      marketView.markOfferAccepted();
    }
    MarketDialog.MarketListener marketListener = purchaseController.callback;
    if (marketListener != null) {
      marketListener.onDataUnavailable();
    }
    purchaseController.hide();
    // d is called last, after every dialog and controller call above.
    cd.d();
  }
}
