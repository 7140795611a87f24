/*
 * Base DialogFragment that subclasses share for layout and closing. onStart stretches the window
 * to match its parent on both axes over a transparent background. Subclasses call closeOn while
 * building their view to wire dismissal, and closeOn uses playClick for the sound.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.talnero.talnero.R;

/**
 * The app's own dialogs: the whole screen on a transparent window. closeOn makes a button close
 * the dialog with the click sound, and a tap on the panel close it too.
 */
public class FullScreenDialog extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog may return null and a dialog may have no window; the sizing is skipped in
        // either case.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }

    protected final void closeOn(View button, View panel) {
        DialogUtils.setClickAnimation(button, new DialogUtils.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                playClick();
                dismiss();
            }
        });
        // panel may be null, and then only the button closes. A panel tap dismisses at once,
        // without the click animation or sound.
        if (panel != null) {
            panel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    protected static void playClick() {
        // Creates the shared SoundPlayer on first use and reuses that instance on later calls.
        if (SoundPlayer.instance == null) {
            SoundPlayer.instance = new SoundPlayer();
        }
        SoundPlayer.instance.playSound(1);
    }
}
