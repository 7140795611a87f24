/*
 * Builds three-entry figure specs for the tutorial, in the order that the class comment gives.
 */
package stage;

import java.util.ArrayList;
import java.util.List;

import app.board.FigureDeck;

/**
 * Figure specs for the tutorial's slots: [figure visibility, box enabled (1/0), medium-deck key].
 */
public final class StagePresenter {

    /**
     * The side slots of steps 1 to 3: hidden and disabled, so only the middle figure can be used.
     */
    public final List<Integer> getFigures() {
        // Each call returns a new list holding 4, 0, 0, so a caller can change it without
        // affecting later calls.
        List<Integer> spec = new ArrayList<>();
        spec.add(4);
        spec.add(0);
        spec.add(0);
        return spec;
    }

    /**
     * A visible, enabled figure dealt from the medium deck, as in the game.
     */
    public final List<Integer> nextFigureSpec() {
        List<Integer> spec = new ArrayList<>();
        spec.add(0);
        spec.add(1);
        // Each call asks the shared FigureDeck for a figure with key 2; nothing is cached here.
        spec.add(FigureDeck.getInstance().nextFigure(2));
        return spec;
    }
}
