package androidx.appcompat.widget;

import com.talnero.talnero.ui.learning_to_play.LearningToPlayActivity;

import app.ui.NetworkMonitor;

/**
 * The project's merged runnable (not an appcompat class). kind decides the cast: 1 is
 * LearningToPlayActivity (advance the tutorial), anything else is NetworkMonitor (poll again).
 */
public final class h1_2 implements Runnable {
    public final int kind;
    public final Object target;

    public h1_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                LearningToPlayActivity.advanceStage((LearningToPlayActivity) target);
                return;
            default:
                ((NetworkMonitor) target).checkConnection();
                return;
        }
    }
}
