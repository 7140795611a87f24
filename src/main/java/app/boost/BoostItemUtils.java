/*
 * Two stateless helpers: one adds a constraint between a view and its parent to a ConstraintSet,
 * the other reads a boost item's count as an int.
 */
package app.boost;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.talnero.talnero.data.model.AllBoostsItem;

/**
 * Small helpers shared by the boost and figure views.
 */
public final class BoostItemUtils {

    private BoostItemUtils() {
    }

    /** Connects a side of the view to the same or another side of its parent in the set. */
    public static void connect(ConstraintLayout parent, ConstraintSet set, int viewId, int fromSide, int toSide, int margin) {
        // Only the set changes; the layout stays as it is until the caller applies the set.
        set.connect(viewId, fromSide, parent.getId(), toSide, margin);
    }

    /** The item's count as a number; a missing count throws with the given expression name. */
    public static int requireCount(AllBoostsItem item, String expression) {
        String count = item.getCount();
        if (count == null) {
            throw new NullPointerException(expression + " must not be null");
        }
        // parseInt throws NumberFormatException for text such as "abc" or "1.5", while "-2" gives
        // -2.
        return Integer.parseInt(count);
    }
}
