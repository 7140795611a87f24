/*
 * Closes the helper's progress dialog if one is open and clears the reference, so a second run
 * finds null and does nothing.
 */
package progress;

/**
 * Runs on the UI thread to close a presenter's progress dialog; kind 1 comes from DelayedHideTask,
 * kind 2 from ProgressHelper.hide. Both close it the same way.
 */
public final class DismissProgressTask implements Runnable {
    public final ProgressHelper helper;
    public final int kind;

    public DismissProgressTask(ProgressHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (helper.progressDialog != null) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss raises after the host
            // has saved its state.
            helper.progressDialog.dismissAllowingStateLoss();
            helper.progressDialog = null;
        }
    }
}
