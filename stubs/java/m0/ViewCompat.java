// Stand-in for androidx.core.view.ViewCompat under another name: b = animate(View).
package m0;

import android.view.View;

public class ViewCompat {
    public static ViewAnimator b(View view) {
        return new ViewAnimator(view);
    }
}
