package ui.dialog;

import android.view.View;
import android.view.WindowInsets;

/**
 * Returns the window insets unchanged, so they pass through the views of the dialog.
 */
public final class InsetsPassThroughListener implements View.OnApplyWindowInsetsListener {
    /**
     * Holds no state, so one shared instance serves every view.
     */
    public static final InsetsPassThroughListener INSTANCE = new InsetsPassThroughListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Returning the insets unconsumed lets child views still receive them.
        return windowInsets;
    }
}
