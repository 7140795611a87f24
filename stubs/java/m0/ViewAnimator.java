// Stand-in for androidx.core.view.ViewPropertyAnimatorCompat under another name; the members are those of
// compat.ViewAnimator.
package m0;

import android.view.View;

public class ViewAnimator extends compat.ViewAnimator {
    public ViewAnimator(View view) {
        super(view);
    }
}
