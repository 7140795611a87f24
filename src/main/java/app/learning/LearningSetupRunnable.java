/*
 * Runs one of two deferred steps by action code. Code 0 shows a FigureHintView that guides from
 * the activity's secondFigure button to drop-table cell (3, 3) and records it as currentHint;
 * root, tableLayout and secondFigure must be set. Any other code passes a BoostViewT1 to u_2 and
 * x_2 with 1.2F and 75L and hands k a BoostAnimationRunnable with code 2.
 */
package app.learning;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;
import com.talnero.talnero.view.DropTableLayout;
import com.talnero.talnero.view.SelectFigureBtn;
import com.talnero.talnero.view.round_button.BoostViewT1;

import java.util.Objects;

import app.hint.FigureHintView;
import m0.u_2;
import m0.x_2;
import kotlin.Pair;

public final class LearningSetupRunnable implements Runnable {
    public final int action;
    public final Object target;

    public LearningSetupRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // action selects which deferred task runs on the target
        switch (this.action) {
            case 0: {
                LearningToPlayActivity activity = (LearningToPlayActivity) this.target;
                FigureHintView hintView = new FigureHintView(activity);
                ConstraintLayout rootLayout = activity.root;
                Objects.requireNonNull(rootLayout);
                DropTableLayout dropTableLayout = activity.tableLayout;
                Objects.requireNonNull(dropTableLayout);
                SelectFigureBtn selectFigureBtn = activity.secondFigure;
                Objects.requireNonNull(selectFigureBtn);
                // The hint is placed using the activity's view manager, and its target is cell (3,
                // 3) of the drop table.
                hintView.show(rootLayout, dropTableLayout, selectFigureBtn, new Pair<>(3, 3), activity.getViewManager());
                // This overwrites any earlier reference held in currentHint and gives the activity
                // a handle to the new hint.
                activity.currentHint = hintView;
                return;
            }
            default: {
                // BoostAnimationRunnable code 2 also casts to BoostViewT1 and repeats this setup
                // with 1.0F, so the same view has to flow through both steps.
                BoostViewT1 boostView = (BoostViewT1) this.target;
                x_2 animator = u_2.b(boostView);
                animator.c(1.2F);
                animator.d(1.2F);
                animator.e(75L);
                animator.k(new BoostAnimationRunnable(boostView, 2));
                return;
            }
        }
    }
}
