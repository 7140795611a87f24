/*
 * Runnable that schedules RemoveViewRunnable on a main-thread Handler, so the ComboView leaves
 * mainBox 200 ms after run is called.
 */
package effects;

import android.os.Handler;
import android.os.Looper;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui2.ComboView;
import app.ui2.RemoveViewRunnable;

/**
 * Last step of the "record beaten" popup: it stays 200 ms at normal size, then is removed.
 * Mode 1 is the only one used.
 */
public final class RemoveAfterPauseRunnable implements Runnable {

    public final ComboView block;
    public final ConstraintLayout mainBox;
    public final int mode;

    public RemoveAfterPauseRunnable(ComboView block, ConstraintLayout mainBox, int mode) {
        this.block = block;
        this.mainBox = mainBox;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // The Handler is bound to the main Looper, so the removal runs on the UI thread even when
        // run is called from another thread.
        new Handler(Looper.getMainLooper()).postDelayed(new RemoveViewRunnable(block, mainBox), 200L);
    }
}
