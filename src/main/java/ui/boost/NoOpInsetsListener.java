/*
 * Provides one shared window-insets listener that returns each insets object untouched, so any
 * view using it skips its own default inset handling.
 */
package ui.boost;

import android.view.View;
import android.view.WindowInsets;

public final class NoOpInsetsListener implements View.OnApplyWindowInsetsListener {
    public static final NoOpInsetsListener INSTANCE = new NoOpInsetsListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return windowInsets;
    }
}
