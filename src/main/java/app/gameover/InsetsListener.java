/*
 * Provides shared listeners that hand window insets back untouched, so a view using one skips its
 * own inset handling; every kind, including dialogInstance and mainInstance, takes the same
 * branch.
 */
package app.gameover;

import android.view.View;
import android.view.WindowInsets;

/**
 * Inset listeners that just return the insets unchanged.
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {

    public static final InsetsListener dialogInstance = new InsetsListener(0);

    public static final InsetsListener mainInstance = new InsetsListener(1);

    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        switch (kind) {
            case 0:
            default:
                return insets;
        }
    }
}
