/*
 * Shows a FigureHintView that guides from the activity's secondFigure button to drop-table cell
 * (4, 4), using the activity's view manager, and records it as currentHint.
 */
package app.learning;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;
import com.talnero.talnero.view.DropTableLayout;
import com.talnero.talnero.view.SelectFigureBtn;

import java.util.Objects;

import app.hint.FigureHintView;
import kotlin.Pair;

/**
 * Same hint as LearningSetupRunnable action 0, but with Pair(4, 4) instead of (3, 3).
 */
public final class SelectFigureSetupRunnable implements Runnable {
    public final LearningToPlayActivity activity;

    public SelectFigureSetupRunnable(LearningToPlayActivity learningToPlayActivity) {
        this.activity = learningToPlayActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LearningToPlayActivity activity = this.activity;
        FigureHintView hintView = new FigureHintView(activity);
        // root, tableLayout and secondFigure must already be assigned. If one is missing,
        // requireNonNull throws NullPointerException before the hint is created in the layout.
        ConstraintLayout rootLayout = activity.root;
        Objects.requireNonNull(rootLayout);
        DropTableLayout dropTableLayout = activity.tableLayout;
        Objects.requireNonNull(dropTableLayout);
        SelectFigureBtn selectFigureBtn = activity.secondFigure;
        Objects.requireNonNull(selectFigureBtn);
        hintView.show(rootLayout, dropTableLayout, selectFigureBtn, new Pair<>(4, 4), activity.getViewManager());
        // This keeps a handle to the hint after show returns and replaces any earlier reference
        // held there.
        activity.currentHint = hintView;
    }
}
