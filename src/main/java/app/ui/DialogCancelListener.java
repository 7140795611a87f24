/*
 * Forwards a dialog's cancel, such as a back press, to the ConfirmListener's onCancel, and does
 * nothing when the listener is null.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final DialogUtils.ConfirmListener listener;

    public DialogCancelListener(DialogUtils.ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) listener.onCancel();
    }
}
