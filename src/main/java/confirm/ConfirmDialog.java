/*
 * FullScreenDialog with two animated buttons. The owner must set listener before the Yes press,
 * and Yes calls it only after dismiss has been requested. Unlike closeOn, no panel tap is wired,
 * so only the buttons close this dialog.
 */
package confirm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnero.talnero.R;

import app.ui.DialogUtils;
import app.ui.FullScreenDialog;

/**
 * Asks whether to start a new game and drop the saved one. Yes closes it and calls
 * listener.onConfirm(); No closes it.
 */
public final class ConfirmDialog extends FullScreenDialog {
    /**
     * Not kept in the arguments, so after the system recreates the fragment it is null, and Yes
     * then only closes the dialog.
     */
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
                // With a null listener, Yes behaves exactly like No.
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
}
