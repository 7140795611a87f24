/*
 * Handles a press on a figure slot. On ACTION_DOWN with the slot's figure visible, it marks the
 * slot as active and tells the listener the figure was deselected. If the slot's box is also
 * enabled, it hides the figure, plays a sound and passes drag start data to the listener's
 * onFigureSelected. All other actions are ignored.
 */
package app.ui.events;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import app.drag.DragInformation;
import app.checks.Checks;
import app.ui.SoundPlayer;

import com.talnero.talnero.R;
import com.talnero.talnero.view.SelectFigureBtn;

/**
 * Listener for touch events on figues blocks.
 */
public final class FigureTouchHandler implements View.OnTouchListener {

    public final SelectFigureBtn figureBtn;

    public FigureTouchHandler(SelectFigureBtn figureBtn) {
        this.figureBtn = figureBtn;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Checks.checkParameterIsNotNull(v, "v");
        Checks.checkParameterIsNotNull(event, "event");

        // Only the first touch of a gesture is handled; moves and releases go straight to return
        // false.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            TableLayout shownFigure = figureBtn.getFigure();
            boolean figureVis = shownFigure != null && shownFigure.getVisibility() == View.VISIBLE;
            if (figureVis) {
                View view = figureBtn.getView();
                Checks.checkNotNull(view);
                view.setBackgroundResource(R.drawable.bg_for_figure_wite_shasow);
                figureBtn.setLatchActiveFigure(true);

                SelectFigureBtn.Listener listener = figureBtn.getListener();
                if (listener != null) {
                    listener.onFigureDeselected(figureBtn);
                }
            }

            // Visibility is read again after onFigureDeselected, so if that callback hides the
            // figure, no selection follows.
            boolean figureShown = false;
            TableLayout currentFigure = figureBtn.getFigure();
            if (currentFigure != null && currentFigure.getVisibility() == View.VISIBLE) {
                figureShown = true;
            }

            if (figureShown) {
                ViewGroup box = figureBtn.getBox();
                Checks.checkNotNull(box);

                // A disabled box leaves the figure shown and starts no drag, though the deselect
                // callback above has already run.
                if (box.isEnabled()) {
                    TableLayout figure = figureBtn.getFigure();
                    if (figure != null) {
                        figure.setVisibility(View.INVISIBLE);
                    }

                    if (SoundPlayer.instance == null) {
                        SoundPlayer.instance = new SoundPlayer();
                    }

                    SoundPlayer player = SoundPlayer.instance;
                    if (player != null) {
                        player.playSound(9);
                    }

                    DragInformation information = null;
                    if (figureBtn.getBox() != null) {
                        View view = figureBtn.getView();
                        Checks.checkNotNull(view);
                        int left = view.getLeft();
                        view = figureBtn.getView();
                        Checks.checkNotNull(view);
                        // The slot view's left and top in its parent, plus the touch point inside
                        // the touched view truncated to whole pixels, describe where the drag
                        // starts.
                        information = new DragInformation(left, view.getTop(), (int) event.getX(), (int) event.getY(), figureBtn.getThis());
                    }

                    if (information != null) {
                        SelectFigureBtn.Listener listener = figureBtn.getListener();
                        if (listener != null) {
                            listener.onFigureSelected(information, figureBtn);
                        }
                    }
                }
            }
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // receives it.
        return false;
    }
}
