package app.learning;

import android.view.ViewGroup;

import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;

import java.util.ArrayList;
import java.util.List;

import app.tasks.IndexedRunnable;

public final class ListSetupRunnable implements Runnable {
    public final LearningToPlayActivity activity;

    public ListSetupRunnable(LearningToPlayActivity learningToPlayActivity) {
        this.activity = learningToPlayActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LearningToPlayActivity activity = this.activity;
        List list = activity.getBoard().getCells();
        activity.getBoard();
        // Cells 0, 1 and 5 are highlighted; WideListSetupRunnable uses 0, 1 and 13.
        ArrayList<Integer> indices = new ArrayList<>();
        indices.add(Integer.valueOf(0));
        indices.add(Integer.valueOf(1));
        indices.add(Integer.valueOf(5));
        activity.highlightCells(list, indices, activity.getBoard().getCells());
        ViewGroup group = activity.selectFigureBtn;
        // Queues the next step on the UI thread; it is skipped when selectFigureBtn is null.
        if (group != null) {
            group.post(new IndexedRunnable(activity, 2));
        }
    }
}
