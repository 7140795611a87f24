package app.gameover;

import android.view.View;

import com.talnero.talnero.ui.main_activity.MainActivity;

/**
 * Click listeners for the game-over dialog's main view ({@code kind} 0)
 * and for {@link MainActivity} (any other {@code kind}).
 */
public final class ViewClickHandler implements View.OnClickListener {

    public final int kind;

    /** The GameOverDialog or MainActivity the click belongs to. */
    public final Object owner;

    public ViewClickHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kind 0 requires a GameOverDialog owner. It calls u0(false, false) first and then
            // reports the dialog's points to the listener, which may be null.
            case 0: {
                GameOverDialog dialog = (GameOverDialog) owner;
                dialog.dismiss();
                GameOverDialog.GameOverListener listener = dialog.listener;
                if (listener != null) {
                    listener.onClose(dialog.points);
                }
                return;
            }
            // Any other kind casts owner to MainActivity, so an owner of the wrong type throws
            // ClassCastException here.
            default: {
                MainActivity activity = (MainActivity) owner;
                // Closes the visible side result lists and hides the background view.
                if (activity.leftResultList.getVisibility() == View.VISIBLE) {
                    activity.leftResultList.hide();
                }
                if (activity.rightResultList.getVisibility() == View.VISIBLE) {
                    activity.rightResultList.hide();
                }
                if (activity.hideBgView != null) {
                    activity.hideBgView.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
