/*
 * Minimal DialogFragment whose whole content is a ProgressBar created in code, with no layout
 * resource.
 */
package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

/**
 * The wait indicator a presenter shows while a server request takes longer than a second.
 */
public final class ProgressDialog extends DialogFragment {

    public ProgressDialog() {
        // Not cancelable, so back presses and outside taps leave it open; only the code that
        // showed it can dismiss it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(inflater.getContext());
    }
}
