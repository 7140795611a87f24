package error;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talnero.talnero.R;

import app.ui.DialogUtils;
import app.ui.SoundPlayer;

/**
 * Full-screen message that an action cannot run: kind 1 = no internet connection, kind 2 = it
 * needs both the internet and a signed-in user. OK or a tap on the panel closes it.
 */
public class ErrorDialog extends DialogFragment {
    public static final int NO_INTERNET = 1;
    public static final int NO_LOGIN = 2;

    public ErrorDialog() {
    }

    public ErrorDialog(int kind) {
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        setArguments(args);
    }

    public final int getKind() {
        return requireArguments().getInt("kind", NO_INTERNET);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_error, container, false);
        TextView text = view.findViewById(R.id.text);
        text.setText(getKind() == NO_LOGIN ? R.string.error_need_login : R.string.error_no_internet);
        DialogUtils.setClickAnimation(view.findViewById(R.id.btnOk), new DialogUtils.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                if (SoundPlayer.instance == null) {
                    SoundPlayer.instance = new SoundPlayer();
                }
                SoundPlayer.instance.playSound(1);
                dismiss();
            }
        });
        view.findViewById(R.id.mainView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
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
