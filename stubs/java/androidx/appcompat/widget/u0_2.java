// Stand-in for appcompat's ResourceManagerInternal under its shrunk name: d = get(), f = getDrawable(Context, int).
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class u0_2 {
    private static final u0_2 INSTANCE = new u0_2();

    public static u0_2 d() {
        return INSTANCE;
    }

    public Drawable f(Context context, int id) {
        return ResourceManagerInternal.get().getDrawable(context, id);
    }
}
