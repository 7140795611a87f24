/*
 * Custom ConstraintLayout that holds one figure, a TableLayout of TableRow cells, inside an
 * inflated box and tracks whether it can be picked. The constructor inflates the layout and finds
 * box. attach or attachWithState must run before myViewManager or listener are used. setFigure
 * places a figure in box and makes it visible. loadFigure swaps in a random one, rebuildFigure
 * rearranges the cells, and refreshEnabled asks the Listener whether to enable or gray it. state
 * and attachWithState let visibility, enabled flag and tag be saved and restored.
 */
package com.talnero.talnero.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.drag.DragInformation
import app.board.FigureViewFactory
import app.boost.BoostItemUtils
import cells.CellUtils
import com.talnero.talnero.R
import app.ui.events.FigureTouchHandler
import table.TableRows

class SelectFigureBtn: ConstraintLayout {
    /**
     * Assigned only in attach and attachWithState; loadFigure and rebuildFigure read it, so
     * calling them earlier throws.
     */
    lateinit var myViewManager: FigureViewFactory
    var view: View? = null
    /**
     * Part of the isFigureSelected test; resetSelection clears it together with the background.
     */
    var latchActiveFigure = false
    var listener: Listener? = null
    var box: ConstraintLayout? = null
    var figure: TableLayout? = null
        private set
    /**
     * Property initializers run before the constructor body, so this handler exists when the
     * constructor installs it on the inflated view.
     */
    private val touchListener = FigureTouchHandler(this)

    constructor(context: Context?, attrs: AttributeSet?): super(context!!, attrs) {
        view = View.inflate(context, R.layout.custom_view_select_figure, this)
        box = view!!.findViewById(R.id.box)
        view?.setOnTouchListener(touchListener)
    }

    // Figure visibility, box enabled flag and the two numbers of the figure tag ("first&second")
    val state: List<Int> get() {
        // Example: a visible figure in an enabled box with tag "4&2" yields [0, 1, 4, 2], since
        // View.VISIBLE is 0. A missing figure or tag yields an empty list.
        val list: ArrayList<Int> = ArrayList<Int>()
        if(figure != null) {
            if (figure!!.tag == null) {
                return ArrayList<Int>()
            }
            list.add(figure!!.visibility)
            list.add(if(box!!.isEnabled) 1 else 0)
            var firstFigureTag: String = figure!!.tag.toString()
            firstFigureTag = firstFigureTag.substring(0, firstFigureTag.indexOf("&"))
            list.add(Integer.valueOf(firstFigureTag))
            var secondFigureTag = figure!!.tag.toString()
            secondFigureTag = secondFigureTag.substring(secondFigureTag.indexOf("&") + 1)
            list.add(Integer.valueOf(secondFigureTag))
        }
        return list
    }

    fun getFigureVisibility(): Int {
        return figure!!.visibility
    }

    fun loadFigure(numberOfRowsCells: Int) {
        // Only a hidden figure is kept. The new random figure differs from the old one's deck index.
        if(figure?.visibility != View.INVISIBLE) {
            box?.removeAllViews()
            // The number before '&' in the current tag is passed on, so tag "4&2" passes 4.
            setFigure(myViewManager.createRandomFigureView(numberOfRowsCells, figure!!.tag.toString().substringBefore('&').toInt()))
        }
    }

    fun rebuildFigure() {
        if(figure?.visibility != View.VISIBLE) {
            return
        }
        box?.removeAllViews()
        val newFigure = TableLayout(context)
        newFigure.id = generateViewId()
        newFigure.tag = figure!!.tag
        // Each outer pass builds one new row from the first remaining cell of every row, taken
        // from the last row up. Moving a cell out makes the next one first for the following pass.
        // A figure whose first row holds 3 cells therefore ends with 3 rows, and it keeps the old
        // tag.
        for(column in 0 until (figure!!.getChildAt(0) as TableRow).childCount) {
            val modifiedRow = myViewManager.createRow()
            for (i in figure!!.childCount - 1 downTo 0) {
                val row = TableRows.getRow(figure!!, i) as TableRow
                val cell = row.getChildAt(0)
                (cell.parent as ViewGroup).removeView(cell)
                modifiedRow.addView(cell)
            }
            newFigure.addView(modifiedRow)
        } // End For
        setFigure(newFigure)
    }

    fun attach(figure: TableLayout, listener: Listener, viewManager: FigureViewFactory) {
        this.listener = listener
        setFigure(figure)
        myViewManager = viewManager
    }

    fun attachWithState(figure: TableLayout, listener: Listener, viewManager: FigureViewFactory, figureVisible: Int, box: Int) {
        this.listener = listener
        setFigure(figure)
        myViewManager = viewManager
        // setFigure makes the figure visible, so the saved visibility must be applied after it.
        // refreshEnabled runs last because it needs listener and may re-enable a box disabled just
        // above.
        figure.setVisibility(figureVisible)
        this.box!!.setEnabled(box == 1)
        setCellsAlpha(box != 1)
        refreshEnabled()
    }

    fun resetSelection() {
        clearBackground()
        latchActiveFigure = false
    }

    fun getThis() = this

    fun isFigureSelected(): Boolean {
        return (figure != null && figure!!.visibility == View.VISIBLE && latchActiveFigure)
    }

    fun setFigure(figure: TableLayout) {
        // Via field
        this.figure = figure

        // Clear always view first
        val childCount = box?.childCount!!
        if (childCount > 0)
            box?.removeAllViews()

        // Add the shape into the frame
        box?.addView(this.figure)

        // Center the figure in the frame
        val set = ConstraintSet()
        // Cloning box's current constraints first means applyTo keeps them and only adds the
        // figure's edge links.
        set.clone(box)
        BoostItemUtils.connect(box, set, figure.id, ConstraintSet.TOP, ConstraintSet.TOP, 0)
        BoostItemUtils.connect(box, set, figure.id, ConstraintSet.BOTTOM, ConstraintSet.BOTTOM, 0)
        BoostItemUtils.connect(box, set, figure.id, ConstraintSet.LEFT, ConstraintSet.LEFT, 0)
        BoostItemUtils.connect(box, set, figure.id, ConstraintSet.RIGHT, ConstraintSet.RIGHT, 0)
        set.applyTo(box)

        // Make visible again
        showFigure()
    }

    fun setCellsAlpha(grayed: Boolean) {
        for(i in 0 until figure!!.childCount) {
            val row = figure!!.getChildAt(i)
            for(j in 0 until (figure!!.getChildAt(0) as TableRow).childCount) {
                // Only cells whose value is above 0 are dimmed or restored; the column count comes
                // from the first row.
                if((CellUtils.getValue(figure!!.getChildAt(i) as TableRow, j, "null cannot be cast to non-null type kotlin.Int") as Int) > 0) {
                    (figure!!.getChildAt(i) as TableRow).getChildAt(j).setAlpha(if (grayed) 0.5f else 1.0f)
                }
            }
        }
    }

    fun isFree(): Boolean {
        return box!!.background == null && getFigureVisibility() == View.VISIBLE
    }

    fun isActive(): Boolean {
        return (box!!.isEnabled && figure!!.visibility == View.VISIBLE)
    }

    fun isInactive(): Boolean {
        return (!box!!.isEnabled && figure!!.visibility == View.VISIBLE)
    }

    fun refreshEnabled() {
        // When selection is allowed but the figure is hidden, the box's enabled state and the cell
        // alpha are left as they were.
        if(listener!!.canSelect(figure!!)) {
            if (figure!!.visibility == View.VISIBLE) {
                box!!.setEnabled(true)
                setCellsAlpha(false)
            }
        } else {
            box!!.setEnabled(false)
            setCellsAlpha(true)
        }
    }

    fun showFigure() {
        this.figure?.setVisibility(View.VISIBLE)
    }

    fun clearBackground() {
        view!!.setBackground(null)
    }

    interface Listener {
        fun onFigureSelected(info: DragInformation, fv: SelectFigureBtn)
        fun onFigureDeselected(fv: SelectFigureBtn)
        fun canSelect(fv: TableLayout): Boolean
    }
}
