/*
 * Immutable record made when a drag starts; DraggedFigureLayout adds x to touchOffsetX and y to
 * touchOffsetY to get the first touch point, and works out its start margins from x, y and
 * figureView.
 */
package app.drag;

import android.view.View;

/**
 * Where a drag started: the source view's left and top in its parent, the touch point inside it,
 * and the source view (a SelectFigureBtn or the bomb's BoostViewT2).
 */
public final class DragInformation {

    public final int x;
    public final int y;
    public final int touchOffsetX;
    public final int touchOffsetY;
    public final View figureView;

    public DragInformation(int x, int y, int touchOffsetX, int touchOffsetY, View figureView) {
        this.x = x;
        this.y = y;
        this.touchOffsetX = touchOffsetX;
        this.touchOffsetY = touchOffsetY;
        this.figureView = figureView;
    }
}
