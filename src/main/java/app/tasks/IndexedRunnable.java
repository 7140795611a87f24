/*
 * Runnable that builds a FigureHintView from a LearningToPlayActivity's views and records it as
 * the activity's current hint; run acts only when kind is 2.
 */
package app.tasks;

import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;

import java.util.Objects;

import app.hint.FigureHintView;
import kotlin.Pair;

/**
 * Kind 2 shows the step-2 finger hint: the middle figure slides to cell (3, 4), the top of the
 * empty column.
 */
public final class IndexedRunnable implements Runnable {
    public final LearningToPlayActivity activity;
    public final int kind;

    public IndexedRunnable(LearningToPlayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            FigureHintView hintView = new FigureHintView(activity);
            // The three checks throw before show is reached if any of the activity's views is not
            // set, so currentHint then keeps its old value.
            Objects.requireNonNull(activity.root);
            Objects.requireNonNull(activity.tableLayout);
            Objects.requireNonNull(activity.secondFigure);
            hintView.show(activity.root, activity.tableLayout, activity.secondFigure, new Pair<>(3, 4), activity.getViewManager());
            activity.currentHint = hintView;
        }
    }
}
