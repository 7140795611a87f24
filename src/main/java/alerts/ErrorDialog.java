package alerts;

/**
 * The error dialog under the name its callers here use; see error.ErrorDialog.
 */
public final class ErrorDialog extends error.ErrorDialog {
    public ErrorDialog() {
    }

    public ErrorDialog(int kind) {
        super(kind);
    }
}
