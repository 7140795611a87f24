/*
 * Runs after the delay that ProgressHelper.show posts, and shows the progress dialog only if hide
 * has not cleared requestedAt in the meantime and the activity is not finishing. It records
 * shownAt so that a later hide can keep the dialog up for the minimum time.
 */
package progress;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dialogs.ProgressDialog;
import util.Checks;

import java.util.Calendar;

/**
 * Задача отложенного отображения прогресс диалога
 * (через showDelayMs).
 */
public final class DelayedShowTask implements Runnable {

    public final ProgressHelper owner;


    @Override
    public final void run() {
        ProgressHelper helper = this.owner;
        Checks.checkNotNullParameter(helper, "this$0");
        // A zero requestedAt means hide already ran before the delay ended, so nothing is shown.
        if (helper.requestedAt != 0) {
            // Clearing it sends the next hide down the dismiss path instead of the cancel path.
            helper.requestedAt = 0;
            Context context = helper.context;
            if (context == null) {
                return;
            }
            boolean finishing = ((FragmentActivity) context).isFinishing();
            if (!finishing) {
                helper.progressDialog = new ProgressDialog();
                ProgressDialog dialog = helper.progressDialog;
                FragmentManager fragMan = ((FragmentActivity) helper.context).getSupportFragmentManager();
                Checks.checkNotNullExpressionValue(fragMan, "context as FragmentActiv…y).supportFragmentManager");
                dialog.show(fragMan, ProgressDialog.class.getCanonicalName());
                // hide measures how long the dialog has been visible from this time.
                helper.shownAt = Calendar.getInstance().getTimeInMillis();

            }
        }
    }

    public DelayedShowTask(ProgressHelper owner) {
        this.owner = owner;
    }
}
