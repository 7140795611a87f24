/*
 * A stateless shared insets listener that returns the incoming insets unchanged, which replaces a
 * view's own inset handling with a no-op.
 */
package app.ui.rating;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsPassThroughListener implements View.OnApplyWindowInsetsListener {

    public static final InsetsPassThroughListener INSTANCE = new InsetsPassThroughListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return windowInsets;
    }
}
