/*
 * Error callback whose job is picked by kind. Kind 0 handles a failed user update from
 * PurchaseController after a no-ads purchase: it logs, shows the default API error dialog and
 * calls hide, leaving the view, the host listener and the stored login item alone. Any other kind
 * handles a failed boost request from MainPresenter by logging and zeroing the boost counts. Both
 * branches end by calling d on the container.
 */
package app.market;

import android.text.SpannableString;

import androidx.fragment.app.FragmentActivity;

import com.talnero.talnero.R;

import app.main.MainPresenter;
import progress.ProgressHelper;
import ui.dialog.InformationDialogFragment;

public final class UserUpdateErrorHandler implements dc.b_2 {
  public final Object target;
  public final bc.a_2 disposable;
  public final int kind;

  /**
   * target must be a PurchaseController for kind 0 and a MainPresenter otherwise, or the cast in a
   * throws.
   */
  public UserUpdateErrorHandler(ProgressHelper target, bc.a_2 disposable, int kind) {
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
        t2.c_2.i(mainPresenter, "this$0");
        t2.c_2.i(cd, "$cd");
        t2.c_2.h(throwable, "throwable");
        mainPresenter.logError(throwable, "MainPresenter getAllBoost ");
        // On failure, all five shown counts are set to 0.
        mainPresenter.mainView.setBoostCounts(0, 0, 0, 0, 0);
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
        purchaseController.logError(throwable, "MarketPresenter updateUserOnServer ");
        String api_default_error = purchaseController.context.getString(R.string.api_default_error);
        t2.c_2.h(api_default_error, "context.getString(R.string.api_default_error)");
        SpannableString dialog_message_error = SpannableString.valueOf(api_default_error);
        t2.c_2.h(dialog_message_error, "valueOf(this)");
        // The context must be a FragmentActivity for the error dialog to be shown.
        new InformationDialogFragment(dialog_message_error).show(((FragmentActivity) purchaseController.context).getSupportFragmentManager(), InformationDialogFragment.class.getCanonicalName());
        purchaseController.hide();
        cd.d();
        return;
      }
    }
  }
}
