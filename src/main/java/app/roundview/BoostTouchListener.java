/*
 * A touch listener for BoostViewT2 that acts only on ACTION_DOWN and returns false on every path.
 * With no internet, it reports onNoInternet. With boosts left and the image visible, it hides the
 * image and passes a DragInformation to the figure listener. With zero or fewer boosts, it reports
 * onNoBoosts with the view's type.
 */
package app.roundview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.talnero.talnero.view.round_button.BoostViewT1;
import com.talnero.talnero.view.round_button.BoostViewT2;

import app.drag.DragInformation;

public final class BoostTouchListener implements View.OnTouchListener {

    public final BoostViewT2 boostView;

    public BoostTouchListener(BoostViewT2 boostView) {
        this.boostView = boostView;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        t2.c_2.i(v, "v");
        t2.c_2.i(event, "event");
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
        if (!this.boostView.getStateInternetExist()) {
            final BoostViewT1.BoostListener listener = this.boostView.getListener();
            if (listener != null) listener.onNoInternet();
            return false;
        }
        // If the count is positive but the image is null or not visible, the second check below is
        // false too, so nothing is reported.
        if (this.boostView.getCountBoosts() > 0) {
            final ImageView image = this.boostView.getImage();
            // A hidden image means a drag is already under way, so nothing happens.
            final boolean visible = image != null && image.getVisibility() == View.VISIBLE;
            if (visible) {
                final ImageView image2 = this.boostView.getImage();
                if (image2 != null) {
                    // The image is hidden before the checks that follow. If mainBox or the
                    // listener is null, the method returns with the image still invisible.
                    image2.setVisibility(View.INVISIBLE);
                }
                // The drag starts at the main view's left and top. It records the touch point
                // truncated to int and the view's getThis().
                final DragInformation dragInformation = (this.boostView.getMainBox() == null) ? null : new DragInformation(this.boostView.getMainView().getLeft(), this.boostView.getMainView().getTop(), (int) event.getX(), (int) event.getY(), this.boostView.getThis());
                if (dragInformation == null) return false;
                final BoostViewT2.FigureListener figureListener = this.boostView.getListener();
                if (figureListener == null) return false;
                figureListener.onFigureSelected(dragInformation);
                return false;
            }
        }
        // Any count of zero or less counts as no boosts.
        if (this.boostView.getCountBoosts() <= 0) {
            final BoostViewT1.BoostListener listener2 = this.boostView.getListener();
            if (listener2 != null) listener2.onNoBoosts(this.boostView.getType());
        }
        return false;
    }
}
