/*
 * Dismisses the owning RateAppDialog when its close button is tapped; RateAppDialog.onViewCreated
 * attaches it.
 */
package rating;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import util.Checks;

/**
 * Клик слушатель закрытие диалога
 */
public final class CloseClickListener implements View.OnClickListener {

    public final RateAppDialog dialog;

    @Override
    public final void onClick(View v) {
        DialogFragment fragment = this.dialog;

        Checks.checkNotNullParameter(fragment, "this$0");
        // This closes the dialog without sending a rating or calling OnRatedListener.
        fragment.dismiss();
    }

    public CloseClickListener(RateAppDialog dialog) {
        this.dialog = dialog;
    }
}
