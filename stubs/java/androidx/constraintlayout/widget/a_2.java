// Stand-in for constraintlayout 2's ConstraintHelper under its shrunk name, on top of 1.1.3's ConstraintHelper:
// a = mIds, b = mCount, y = mViews, i = init(AttributeSet).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class a_2 extends ConstraintHelper {
    public int[] a;
    public int b;
    public View[] y;

    public a_2(Context context) {
        super(context);
    }

    public void i(AttributeSet attrs) {
        init(attrs);
    }

    @Override
    public void setReferencedIds(int[] ids) {
        super.setReferencedIds(ids);
        // Copied only here, not kept live as in constraintlayout 2.
        a = mIds;
        b = mCount;
    }
}
