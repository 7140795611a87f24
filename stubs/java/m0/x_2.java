// Stand-in for androidx.core.view.ViewPropertyAnimatorCompat under its shrunk name; the members are those of
// compat.ViewAnimator.
package m0;

import android.view.View;

public class x_2 extends compat.ViewAnimator {
    public x_2(View view) {
        super(view);
    }
}
