/*
 * Read-only access to a figure's grid, queried cell by cell with the column first.
 */
package app.figure;

import kotlin.Pair;

/**
 * A figure's shape: its size as (columns, rows) and the value of each cell (0 = hole, n > 0 = a
 * filled cell needing n hits).
 */
public interface DataFigureInterface {

    Pair<Integer, Integer> getSize();

    int getCell(int column, int row);
}
