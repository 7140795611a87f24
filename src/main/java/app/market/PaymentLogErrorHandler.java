/*
 * Error callback whose job is picked by kind, with target cast to the class that kind needs. Kind
 * 0 handles a failed payment-log request from PurchaseController: it logs, shows the default API
 * error dialog, marks the offer accepted, reports data unavailable to the host and calls hide. Any
 * other kind handles a failed achievement request from MainPresenter by showing fallback ratings
 * and logging the throwable. Both branches call d on the container last.
 */
package app.market;

import android.text.SpannableString;

import androidx.fragment.app.FragmentActivity;

import com.talnero.talnero.R;

import app.main.MainPresenter;
import progress.ProgressHelper;
import ui.dialog.InformationDialogFragment;

public final class PaymentLogErrorHandler implements dc.b_2 {
  public final Object target;
  public final bc.a_2 disposable;
  public final int kind;

  /**
   * The constructor accepts any ProgressHelper, but a throws ClassCastException unless target is a
   * PurchaseController for kind 0 and a MainPresenter otherwise.
   */
  public PaymentLogErrorHandler(ProgressHelper target, bc.a_2 disposable, int kind) {
    this.kind = kind;
    this.target = target;
    this.disposable = disposable;
  }

  @Override
  public final void a(Object param) {
    switch(kind) {

      default: {
        MainPresenter mainPresenter = (MainPresenter) target;
        bc.a_2 cd = this.disposable;
        Throwable throwable = (Throwable) param;
        // Both rating rows get the same fallback arguments, first for "world" and then for the
        // country getCountry returns.
        mainPresenter.mainView.showRatings(-1, "world", "-1", null);
        mainPresenter.mainView.showRatings(-1, mainPresenter.getCountry(), "-1", null);
        t2.c_2.h(throwable, "throwable");
        mainPresenter.logError(throwable, "MainPresenter getAchievementUser ");
        cd.d();
        return;
      }

      case 0: {
        PurchaseController purchaseController = (PurchaseController) target;
        bc.a_2 cd = this.disposable;
        Throwable throwable = (Throwable) param;
        t2.c_2.i(purchaseController, "this$0");
        t2.c_2.i(cd, "$cd");
        t2.c_2.h(throwable, "throwable");
        purchaseController.logError(throwable, "MarketPresenter sendPaymentLog ");
        String api_default_error = purchaseController.context.getString(R.string.api_default_error);
        t2.c_2.h(api_default_error, "context.getString(R.string.api_default_error)");
        SpannableString dialog_message_error = SpannableString.valueOf(api_default_error);
        t2.c_2.h(dialog_message_error, "valueOf(this)");
        // The context is cast to FragmentActivity, so it must be one or this throws.
        new InformationDialogFragment(dialog_message_error).show(((FragmentActivity) purchaseController.context).getSupportFragmentManager(), InformationDialogFragment.class.getCanonicalName());
        MarketView marketView = purchaseController.listener;
        if (marketView != null) {
          marketView.markOfferAccepted();
        }
        MarketDialog.MarketListener marketListener = purchaseController.callback;
        if (marketListener != null) {
          marketListener.onDataUnavailable();
        }
        purchaseController.hide();
        cd.d();
        return;
      }
    }
  }
}
