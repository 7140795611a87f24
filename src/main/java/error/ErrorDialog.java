/*
 * FullScreenDialog that keeps its kind in the fragment arguments and chooses the message from it
 * in onCreateView; closeOn handles closing.
 */
package error;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnero.talnero.R;

import app.ui.FullScreenDialog;

/**
 * Full-screen message that an action cannot run: kind 1 = no internet connection, kind 2 = it
 * needs both the internet and a signed-in user. OK or a tap on the panel closes it.
 */
public class ErrorDialog extends FullScreenDialog {
    public static final int NO_INTERNET = 1;
    public static final int NO_LOGIN = 2;

    /**
     * The framework uses this constructor when it recreates the fragment, and the kind then comes
     * back from the saved arguments.
     */
    public ErrorDialog() {
    }

    public ErrorDialog(int kind) {
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        setArguments(args);
    }

    public final int getKind() {
        // A missing "kind" reads as NO_INTERNET. requireArguments throws when the empty
        // constructor was used and no arguments were set.
        return requireArguments().getInt("kind", NO_INTERNET);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_error, container, false);
        TextView text = view.findViewById(R.id.text);
        // Any kind other than NO_LOGIN shows the no-internet text.
        text.setText(getKind() == NO_LOGIN ? R.string.error_need_login : R.string.error_no_internet);
        closeOn(view.findViewById(R.id.btnOk), view.findViewById(R.id.mainView));
        return view;
    }
}
