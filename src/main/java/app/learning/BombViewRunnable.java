/*
 * Builds a BombHintView that guides from the bomb boost button to drop-table cell (4, 4), adds it
 * to the activity's root layout and starts its finger animation. The activity's root, tableLayout
 * and bombBoost must already be set, or requireNonNull throws before anything is added. The new
 * view is stored as the activity's currentHint.
 */
package app.learning;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talnero.talnero.R;
import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;
import com.talnero.talnero.view.DropTableLayout;
import com.talnero.talnero.view.round_button.BoostViewT2;

import java.util.Objects;

import app.board.FigureViewFactory;
import app.hint.BombHintView;
import kotlin.Pair;

public final class BombViewRunnable implements Runnable {
    public final LearningToPlayActivity activity;

    public BombViewRunnable(LearningToPlayActivity learningToPlayActivity) {
        this.activity = learningToPlayActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LearningToPlayActivity activity = this.activity;
        BombHintView hintView = new BombHintView(activity);
        ConstraintLayout rootLayout = activity.root;
        Objects.requireNonNull(rootLayout);
        DropTableLayout dropTableLayout = activity.tableLayout;
        Objects.requireNonNull(dropTableLayout);
        BoostViewT2 boostView = activity.bombBoost;
        Objects.requireNonNull(boostView);
        Pair<Integer, Integer> targetCell = new Pair<>(4, 4);
        FigureViewFactory factory = activity.getViewManager();
        hintView.setMyViewManager(factory);
        hintView.setMainBox(rootLayout);
        hintView.setSelectFigureBtn(boostView);
        // The hint gets its own copy of the boost's figure view, made by the activity's view
        // manager, rather than the boost's view itself.
        hintView.setFigureClone(factory.copyFigureView(boostView.getFigure()));
        hintView.setDropView(dropTableLayout);
        hintView.setEndCoordinatesDropView(targetCell);
        // the hint is sized to one cell of the drop table
        int height = dropTableLayout.getChildAt(0).getHeight();
        hintView.setLayoutParams(new ConstraintLayout.LayoutParams(height, height));
        hintView.setImageResource(R.drawable.bomb_imag2);
        ViewGroup parent = hintView.getMainBox();
        Objects.requireNonNull(parent);
        // Index 0 puts the hint first in the root's child order, so the root's other children draw
        // above it.
        parent.addView(hintView, 0);
        // Posting queues the animation behind the current message, so it starts after the addView
        // above has been handled.
        hintView.post(() -> BombHintView.Companion.startFingerAnimation(hintView));
        activity.currentHint = hintView;
    }
}
