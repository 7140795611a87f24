package confirm;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.talnero.talnero.R;

import app.ui.DialogUtils;
import app.ui.SoundPlayer;

/**
 * Asks whether to start a new game and drop the saved one. Yes closes it and calls
 * listener.onConfirm(); No closes it.
 */
public final class ConfirmDialog extends DialogFragment {
    public ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        DialogUtils.setClickAnimation(view.findViewById(R.id.btnYes), new DialogUtils.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                playClick();
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        DialogUtils.setClickAnimation(view.findViewById(R.id.btnNo), new DialogUtils.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                playClick();
                dismiss();
            }
        });
        return view;
    }

    private static void playClick() {
        if (SoundPlayer.instance == null) {
            SoundPlayer.instance = new SoundPlayer();
        }
        SoundPlayer.instance.playSound(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setLayout(-1, -1);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }
}
