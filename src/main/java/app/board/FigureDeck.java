/*
 * Holds three fixed lists of figure shapes, one per difficulty, built once when the single shared
 * instance is created; each shape is a grid of int rows. nextFigure picks a random index into one
 * list, and callers read the figure through the matching getter, so an index only means something
 * together with the type it was drawn for.
 */
package app.board;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.figure.BaseFigure;

/**
 * The three figure lists (type 1 easy, 2 medium, 3 hard) and the random pick of an index.
 * The tutorial relies on medium keys 0 (one cell), 5 (vertical bar of 3) and 13 ([[0,1],[1,1]]).
 */
public final class FigureDeck {

    /**
     * Created on the first getInstance call and kept from then on, so the lists and the Random are
     * shared by every caller.
     */
    private static FigureDeck instance;

    private final Random random = new Random();
    private final List<BaseFigure> easyFigures = list(new int[][][]{
            {{1}},
            {{1, 1}},
            {{1}, {1}},
            {{1, 1}, {1, 1}},
            {{1, 1, 1}},
            {{1}, {1}, {1}},
            {{1, 0}, {1, 1}},
            {{1, 1}, {0, 1}},
    });
    private final List<BaseFigure> mediumFigures = list(new int[][][]{
            {{1}},
            {{1, 1}},
            {{1}, {1}},
            {{1, 1, 1}},
            {{1, 1}, {1, 1}},
            {{1}, {1}, {1}},
            {{1, 1, 1, 1}},
            {{1}, {1}, {1}, {1}},
            {{1, 0}, {1, 0}, {1, 1}},
            {{0, 1}, {0, 1}, {1, 1}},
            {{1, 1, 1}, {0, 1, 0}},
            {{1, 1, 0}, {0, 1, 1}},
            {{0, 1, 1}, {1, 1, 0}},
            {{0, 1}, {1, 1}},
            {{1, 0}, {1, 1}},
    });
    private final List<BaseFigure> hardFigures = list(new int[][][]{
            {{1, 1, 1}, {1, 1, 1}, {1, 1, 1}},
            {{1, 1, 1, 1, 1}},
            {{1}, {1}, {1}, {1}, {1}},
            {{1, 1, 1}, {1, 0, 0}, {1, 0, 0}},
            {{1, 1, 1}, {0, 0, 1}, {0, 0, 1}},
            {{1, 0, 1}, {1, 1, 1}},
            {{1, 2, 1}},
            {{2, 1}, {1, 2}},
            {{0, 1, 0}, {1, 1, 1}, {0, 1, 0}},
            {{1, 1}, {1, 1}, {1, 1}},
    });

    public static FigureDeck getInstance() {
        if (instance == null) {
            instance = new FigureDeck();
        }
        return instance;
    }

    private static List<BaseFigure> list(int[][][] shapes) {
        List<BaseFigure> figures = new ArrayList<>();
        for (int i = 0; i < shapes.length; i++) {
            // Each figure's id is its index in its own list, so ids repeat across lists: easy 0
            // and medium 0 are both a single cell but separate objects.
            figures.add(new BaseFigure(i, shapes[i]));
        }
        return figures;
    }

    /** A random index into the list of the given type, or null for an unknown type. */
    public Integer nextFigure(int type) {
        List<BaseFigure> figures = type == 1 ? easyFigures : type == 2 ? mediumFigures : type == 3 ? hardFigures : null;
        // nextInt(size) gives 0 to size-1, e.g. 0 to 14 for the 15 medium figures and 0 to 9 for
        // the 10 hard ones, with each index equally likely.
        return figures == null ? null : random.nextInt(figures.size());
    }

    public List<BaseFigure> getEasyFigures() {
        return easyFigures;
    }

    public List<BaseFigure> getMediumFigures() {
        return mediumFigures;
    }

    public List<BaseFigure> getHardFigures() {
        return hardFigures;
    }
}
