// Stand-in for androidx.core.view.ViewCompat.animate(View); the animator hands on to the real one.
package compat;

import android.view.View;

public class ViewCompat {
    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }
}
