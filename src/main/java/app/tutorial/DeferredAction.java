/*
 * Runs one of two deferred UI actions against target, chosen by kind. Kind 0 treats target as a
 * LearningTextDialog and tells its callback the dialog was shown. Any other kind treats target as
 * a LearningToPlayActivity. It sizes board cells from the height of the table's first row, binds
 * the presenter's figures with the index list 0, 1, 0, and then posts selection setup on the
 * second figure view.
 */
package app.tutorial;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;

import java.util.ArrayList;
import java.util.List;

import app.board.FigureViewFactory;
import kotlin.jvm.internal.Intrinsics;
import app.learning.SelectFigureSetupRunnable;

public final class DeferredAction implements Runnable {

    public final Object target;
    public final int kind;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LearningTextDialog dialog = (LearningTextDialog) target;
                // A null target passes the cast, so this check is what throws before any field is
                // read.
                Intrinsics.checkNotNullParameter(dialog, "this$0");

                LearningTextDialog.Callback callback = dialog.callback;
                if (callback == null) {
                    return;
                }

                callback.onShown();
                return;

            default:
                LearningToPlayActivity activity = (LearningToPlayActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                FigureViewFactory factory = activity.getViewManager();
                TableLayout table = activity.tableLayout;
                Intrinsics.checkNotNull(table);
                View row = table.getChildAt(0);

                // Row height is 0 until the table has been laid out, so a run before layout sets a
                // zero cell size.
                factory.setCellSize(row.getHeight());

                List allFigures = activity.getPresenter().getFigures();
                List<Integer> indices = new ArrayList<Integer>();
                indices.add(0);
                indices.add(1);
                indices.add(0);
                activity.bindFigures(allFigures, indices, activity.getPresenter().getFigures());
                ViewGroup group = activity.secondFigure;
                if (group != null) {
                    // Selection setup is posted behind secondFigure's pending work and skipped when
                    // that button is absent.
                    group.post(new SelectFigureSetupRunnable(activity));
                }
                return;
        }
    }
}
