package app.learning;

import android.view.ViewGroup;

import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;

import java.util.ArrayList;
import java.util.List;

public final class WideListSetupRunnable implements Runnable {
    public final LearningToPlayActivity activity;

    public WideListSetupRunnable(LearningToPlayActivity learningToPlayActivity) {
        this.activity = learningToPlayActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LearningToPlayActivity activity = this.activity;
        List list = activity.getBoard().getCells();
        activity.getBoard();
        // Cells 0, 1 and 13 are highlighted, compared with 0, 1 and 5 in ListSetupRunnable.
        ArrayList<Integer> indices = new ArrayList<>();
        indices.add(Integer.valueOf(0));
        indices.add(Integer.valueOf(1));
        indices.add(Integer.valueOf(13));
        activity.highlightCells(list, indices, activity.getBoard().getCells());
        ViewGroup group = activity.selectFigureBtn;
        // This checks only selectFigureBtn; the queued hint step still throws if rootLayout or
        // dropTableLayout is unset.
        if (group != null) {
            group.post(new LearningSetupRunnable(activity, 0));
        }
    }
}
