/*
 * Returns window insets unchanged; RateAppDialog installs the single shared INSTANCE on its view
 * and on the ancestors of that view.
 */
package rating;

import android.view.View;
import android.view.WindowInsets;

/**
 * Заглушка для листенера инсета
 */
public final class NoOpInsetsListener implements View.OnApplyWindowInsetsListener {

    public static final NoOpInsetsListener INSTANCE = new NoOpInsetsListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return insets;
    }
}
