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
        List list = activity.getPresenter().getFigures();
        activity.getPresenter();
        // The middle slot gets spec [0, 1, 13], compared with [0, 1, 5] in ListSetupRunnable.
        ArrayList<Integer> indices = new ArrayList<>();
        indices.add(Integer.valueOf(0));
        indices.add(Integer.valueOf(1));
        indices.add(Integer.valueOf(13));
        activity.bindFigures(list, indices, activity.getPresenter().getFigures());
        ViewGroup group = activity.secondFigure;
        // This checks only secondFigure; the queued hint step still throws if root or tableLayout is
        // unset.
        if (group != null) {
            group.post(new LearningSetupRunnable(activity, 0));
        }
    }
}
