/*
 * Static helper that reads a cell's tag and fails with the caller's message when it is missing.
 */
package cells;

import android.widget.TableRow;

/**
 * Reads a figure cell's value (its tag).
 */
public final class CellUtils {

    private CellUtils() {
    }

    /** The tag of cell j of the row; a null tag throws with the given message. */
    public static Object getValue(TableRow row, int j, String message) {
        // getChildAt returns null for an out-of-range j, so a bad index throws a
        // NullPointerException without the message.
        Object tag = row.getChildAt(j).getTag();
        if (tag == null) {
            throw new NullPointerException(message);
        }
        return tag;
    }
}
