/*
 * Window-insets listener that returns the insets untouched. A view using it skips its own inset
 * handling. One shared instance serves every view.
 */
package app.tutorial;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsPassThrough implements View.OnApplyWindowInsetsListener {

    public static final InsetsPassThrough INSTANCE = new InsetsPassThrough();

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return insets;
    }
}
