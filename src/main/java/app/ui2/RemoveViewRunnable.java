/*
 * Hides a ComboView and detaches it from mainBox in one step.
 */
package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RemoveViewRunnable implements Runnable {

    public final ComboView block;
    public final ConstraintLayout mainBox;

    public void run() {
        // Setting GONE first takes the view out of layout and drawing, and then removeView
        // detaches it.
        this.block.setVisibility(8);
        this.mainBox.removeView(this.block);
    }

    public RemoveViewRunnable( ComboView block,  ConstraintLayout mainBox) {
        this.block = block;
        this.mainBox = mainBox;
    }
}
