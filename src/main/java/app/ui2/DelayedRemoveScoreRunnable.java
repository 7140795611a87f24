/*
 * Adds a pause before a ComboScoreView is removed. When run, it schedules a RemoveScoreRunnable
 * for the same view and container.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DelayedRemoveScoreRunnable implements Runnable {

    public final ComboScoreView scoreView;
    public final ConstraintLayout mainBox;

    public final void run() {
        ComboScoreView view = scoreView;
        ConstraintLayout mainBox = this.mainBox;
        // The main-looper Handler runs the removal on the UI thread 200 ms after this end action
        // fires, once the 100 ms scale-down has finished.
        new Handler(Looper.getMainLooper()).postDelayed(new RemoveScoreRunnable(view, mainBox), 200L);
    }

    public DelayedRemoveScoreRunnable( ComboScoreView scoreView, ConstraintLayout mainBox) {
        this.scoreView = scoreView;
        this.mainBox = mainBox;
    }
}
