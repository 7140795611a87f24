// Stand-in for androidx.core.view.ViewCompat under its shrunk name: a = the view-to-animator map,
// b = animate(View), e_2.a() = generateViewId().
package m0;

import android.view.View;

import java.util.WeakHashMap;

public class u_2 {
    public static final WeakHashMap<View, x_2> a = new WeakHashMap<>();

    public static x_2 b(View view) {
        x_2 animator = a.get(view);
        if (animator == null) {
            animator = new x_2(view);
            a.put(view, animator);
        }
        return animator;
    }

    public static class e_2 {
        public static int a() {
            return androidx.core.view.ViewCompat.generateViewId();
        }
    }
}
