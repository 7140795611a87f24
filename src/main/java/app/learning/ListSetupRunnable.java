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
        List list = activity.getPresenter().getFigures();
        activity.getPresenter();
        // The middle slot gets spec [0, 1, 5] (visible, enabled, figure 5); WideListSetupRunnable uses figure 13.
        ArrayList<Integer> indices = new ArrayList<>();
        indices.add(Integer.valueOf(0));
        indices.add(Integer.valueOf(1));
        indices.add(Integer.valueOf(5));
        activity.bindFigures(list, indices, activity.getPresenter().getFigures());
        ViewGroup group = activity.secondFigure;
        // Queues the next step on the UI thread; it is skipped when secondFigure is null.
        if (group != null) {
            group.post(new IndexedRunnable(activity, 2));
        }
    }
}
