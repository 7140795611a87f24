/*
 * Runnable that sets a button to state 4 once it runs after being posted, choosing by kind which
 * owner type to cast to and which button to update. One class serves both screens, so owner is
 * typed as Object and the cast in run is the only check.
 */
package app.gameover;

import com.talnero.talnero.ui.start_activity.StartActivity;

/**
 * Posted task that applies state 4 to the shop button of a {@link GameOverDialog}
 * ({@code kind} 0) or to the button of a {@link StartActivity} (any other {@code kind}).
 */
public final class ButtonPulseRunnable implements Runnable {

    /**
     * 0 selects the GameOverDialog branch; every other value, negative ones included, selects
     * StartActivity.
     */
    public final int kind;

    /** The GameOverDialog or StartActivity whose button is updated. */
    public final Object owner;

    public ButtonPulseRunnable(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Posted from GameOverDialog.onCreateView, so this runs later on the UI thread. The owner must
     * match kind, or the cast throws.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                GameOverDialog dialog = (GameOverDialog) owner;
                dialog.getShopButton().applyIcon(4);
                return;
            }
            default: {
                StartActivity activity = (StartActivity) owner;
                activity.getReteApp().applyIcon(4);
                return;
            }
        }
    }
}
