/*
 * Draggable variant of BoostViewT1 that drops the parent's click animation and relies on a
 * BoostTouchListener, installed by bindBoost, instead. It can also build a one-cell figure view of
 * its icon. bindBoost must run before getFigure, because it supplies the FigureViewFactory that
 * getFigure reads through getMyViewManager, which throws while that field is unset.
 */
package com.talnero.talnero.view.round_button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import app.drag.DragInformation;
import app.board.FigureViewFactory;

import runtime.Checks;

import app.roundview.BoostTouchListener;

public final class BoostViewT2 extends BoostViewT1 {

    public FigureViewFactory myViewManager;

    public final BoostTouchListener touchListener;

    public BoostViewT2(Context context, AttributeSet attrs) {
        super(context, attrs);
        Checks.checkNotNull(context);
        touchListener = new BoostTouchListener(this);
    }

    /**
     * The empty body means the parent constructor installs no click animation; taps are left to
     * the touch listener set in bindBoost.
     */
    @Override
    public void initClickListener() {
    }

    public final void bindBoost(BoostViewT1.BoostType type, int value, FigureListener figureListener, FigureViewFactory figureManager) {
        // Only the listener is checked here; setBoost checks the type.
        Checks.checkParameterNotNull(figureListener, "listener");
        setBoost(type, value, figureListener);
        setMyViewManager(figureManager);
        this.setOnTouchListener(touchListener);
    }

    public final BoostViewT2 getThis() {
        return this;
    }

    /**
     * Builds a new TableLayout holding one row with an ImageView that shares this view's icon
     * Drawable, sized one cell square with weight 1 and tagged 100. Each call creates fresh views
     * with newly generated ids.
     */
    public final TableLayout getFigure() {
        TableLayout tableLayout = new TableLayout(getContext());
        tableLayout.setId(View.generateViewId());


        ImageView imageView = new ImageView(getContext());
        imageView.setTag(100);
        imageView.setId(View.generateViewId());
        imageView.setImageDrawable(getImage().getDrawable());
        int size = getMyViewManager().getCellSize();
        int size2 = getMyViewManager().getCellSize();
        imageView.setLayoutParams(new TableRow.LayoutParams(size, size2, 1.0f));

        TableRow tableRow = getMyViewManager().createRow();
        tableRow.addView(imageView);

        tableLayout.addView(tableRow);
        return tableLayout;
    }

    public final FigureViewFactory getMyViewManager() {
        FigureViewFactory figureViewFactory = myViewManager;
        if (figureViewFactory != null) {
            return figureViewFactory;
        }
        Checks.throwUninitialized("myViewManager");
        throw null;
    }

    public final void setMyViewManager(FigureViewFactory myViewManager2) {
        Checks.checkParameterNotNull(myViewManager2, "<set-?>");
        myViewManager = myViewManager2;
    }

    public interface FigureListener extends BoostViewT1.BoostListener {
        void onFigureSelected(DragInformation drop);
    }
}
