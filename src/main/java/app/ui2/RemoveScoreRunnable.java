/*
 * The final step for a ComboScoreView: it hides the view and detaches it from mainBox.
 */
package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RemoveScoreRunnable implements Runnable {

    public final ComboScoreView scoreView;
    public final ConstraintLayout mainBox;

    public  void run() {
        this.scoreView.setVisibility(8);
        // ViewGroup.removeView does nothing if scoreView is no longer a child of mainBox.
        this.mainBox.removeView(this.scoreView);
    }

    public RemoveScoreRunnable( ComboScoreView scoreView,  ConstraintLayout mainBox) {
        this.scoreView = scoreView;
        this.mainBox = mainBox;
    }
}
