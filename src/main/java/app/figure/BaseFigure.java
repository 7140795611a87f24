/*
 * Stores a figure as a fixed grid of cell values indexed [row][column] and serves it through
 * DataFigureInterface, where callers pass the column first.
 */
package app.figure;

import kotlin.Pair;

/**
 * A figure of the deck. Its id is its index in its deck list; cells are given row by row.
 */
public class BaseFigure implements DataFigureInterface {

    private final int id;
    private final int[][] cells;

    public BaseFigure(int id, int[][] cells) {
        this.id = id;
        this.cells = cells;
    }

    public int getId() {
        return id;
    }

    @Override
    public Pair<Integer, Integer> getSize() {
        // The width comes from the first row, so the grid needs at least one row and rows of equal
        // length; {{1,0,2},{0,3,0}} gives (3, 2).
        return new Pair<>(cells[0].length, cells.length);
    }

    @Override
    public int getCell(int column, int row) {
        return cells[row][column];
    }
}
