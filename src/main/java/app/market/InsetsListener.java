/*
 * Insets listener that returns every WindowInsets unchanged; one shared instance is kept in
 * INSTANCE.
 */
package app.market;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
  public static final InsetsListener INSTANCE = new InsetsListener();

  @Override
  public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
    return insets;
  }
}
