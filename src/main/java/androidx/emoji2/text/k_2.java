package androidx.emoji2.text;

import progress.ProgressHelper;

/**
 * Runs on the UI thread to close a presenter's progress dialog; kind 1 comes from DelayedHideTask,
 * kind 2 from ProgressHelper.hide. Both close it the same way.
 */
public class k_2 implements Runnable {
    public final ProgressHelper helper;
    public final int kind;

    public k_2(ProgressHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (helper.progressDialog != null) {
            helper.progressDialog.dismissAllowingStateLoss();
            helper.progressDialog = null;
        }
    }
}
