/*
 * Returns the insets untouched. Set on a view, it replaces the view's own inset handling, so
 * nothing is applied or consumed.
 */
package app.market;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public static final WindowInsetsListener INSTANCE = new WindowInsetsListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return windowInsets;
    }
}
