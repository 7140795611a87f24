/*
 * Returns the table's child at a position; ViewGroup.getChildAt gives null for an index outside
 * the children.
 */
package table;

import android.view.View;
import android.widget.TableLayout;

/**
 * Row access of a figure table.
 */
public final class TableRows {

    private TableRows() {
    }

    public static View getRow(TableLayout table, int i) {
        return table.getChildAt(i);
    }
}
