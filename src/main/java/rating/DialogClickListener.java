/*
 * Dismisses a dialog on click and picks the target type by kind: kind 0 closes a RateAppDialog,
 * and any other kind cancels through a DialogUtils.ConfirmListener.
 */
package rating;

import android.view.View;

import app.ui.DialogUtils;
import util.Checks;

/**
 * Клик слушатель, закрывающий диалог
 */
public final class DialogClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                RateAppDialog rateDialog = (RateAppDialog) this.target;

                Checks.checkNotNullParameter(rateDialog, "this$0");
                rateDialog.dismiss();
                return;
            default:
                // On this path target must be a ConfirmListener or null, or the cast throws;
                // onCancel runs before the shared DialogUtils.dialog is dismissed.
                DialogUtils.ConfirmListener listener = (DialogUtils.ConfirmListener) this.target;
                if (listener != null) {
                    listener.onCancel();
                }
                DialogUtils.dialog.dismiss();
        }
    }
}
