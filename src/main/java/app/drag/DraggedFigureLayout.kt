/*
 * A TableLayout that takes over the rows of a touched figure, follows the finger over mainBox by
 * rewriting its ConstraintSet margins, and previews on dropView where the figure would land. Board
 * cells carry int tags: 0 is free, a positive tag is filled and a negative one marks a preview
 * cell. onDragMove finds the anchor cell, tests the fit, writes preview tags and dims rows,
 * columns and 3x3 blocks that would be full; clearHighlights turns the preview into placed cells
 * and reports to the listener. attach must run before the other two, since they dereference
 * mainBox and dropView.
 */
package app.drag

import android.content.Context
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.board.FigureViewFactory
import com.talnero.talnero.R
import com.talnero.talnero.view.DropTableLayout
import com.talnero.talnero.view.SelectFigureBtn
import kotlin.Pair as CellPosition

/**
 * A null context skips init, so the view gets no generated id and myViewManager stays unset.
 */
class DraggedFigureLayout(context: Context?) : TableLayout(context), DragTarget {
    interface OnHighlightListener {
        /**
         * count is the number of cells placed on release, and position is what
         * dropView.explodeLines(1) returned, or 0.
         */
        fun onHighlight(count: Int, position: Int)
    }
    var listener: OnHighlightListener? = null
    /**
     * The last pointer position seen; each move's delta is measured from it, starting from the
     * touch point set in attach.
     */
    var lastTouchX = 0
    var lastTouchY = 0
    /**
     * Set by attach: the layout this view is added to and whose ConstraintSet every move rewrites.
     */
    var mainBox: ConstraintLayout? = null
    override var dragInformation: DragInformation? = null
    /**
     * The board cell, as (column, row), that the figure's top-left cell last snapped to, or null
     * while no preview is shown.
     */
    var lastCoordinatesOfTheFirstElement: CellPosition<Int, Int>? = null
    /**
     * The board grid set by attach; its rows are TableRows of cells whose tags are read and
     * written during the drag.
     */
    var dropView: DropTableLayout? = null
    lateinit var myViewManager: FigureViewFactory

    init {
        if (context != null) {
            // ConstraintSet keys constraints by view id, so the view needs an id before attach.
            id = View.generateViewId()
            elevation = 50.0f
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            myViewManager = FigureViewFactory(getContext())
        }
    }

    override val mainView: View
        get() = this

    override fun attach(
        mainBox: ConstraintLayout,
        dragInformation: DragInformation,
        touchImageView: View?,
        dropView: DropTableLayout,
        listener: OnHighlightListener
    ) {
        // All four fields are set before any view moves, because the startMarginTop and
        // startMarginLeft getters used below read dragInformation.
        this.mainBox = mainBox
        this.dragInformation = dragInformation
        this.dropView = dropView
        this.listener = listener
        // Drag deltas in onDragMove are measured from this point.
        lastTouchX = dragInformation.touchOffsetX + dragInformation.x
        lastTouchY = dragInformation.touchOffsetY + dragInformation.y
        // touchImageView must be a non-null TableLayout: null fails the !! with a
        // NullPointerException and any other view type fails the cast.
        var row: TableRow?
        // Move the rows of the touched figure into this layout
        while ((touchImageView as TableLayout?)!!.childCount > 0) {
            // Taking child 0 on each pass drains the touched layout. Each row is detached first,
            // since a view can have only one parent.
            row = (touchImageView as TableLayout).getChildAt(0) as TableRow
            (row.parent as ViewGroup).removeView(row)
            var i = 0
            while (i < row.childCount) {
                row.getChildAt(i).setPadding(10, 10, 10, 10)
                i++
            }
            addView(row)
        }
        // Index 0 puts the view first in drawing order. The elevation set in init keeps it above
        // siblings with lower elevation.
        this.mainBox!!.addView(this, 0)
        val constraintSet = ConstraintSet()
        // Cloning first keeps the constraints of mainBox's other children when the set is applied.
        constraintSet.clone(this.mainBox)
        // The start-margin getters cast figureView to SelectFigureBtn and read its figure with !!,
        // so a drag begun from another view type fails here.
        constraintSet.connect(
            id, ConstraintSet.TOP,
            this.mainBox!!.id, ConstraintSet.TOP,
            startMarginTop
        )
        constraintSet.connect(
            id, ConstraintSet.LEFT,
            this.mainBox!!.id, ConstraintSet.LEFT,
            startMarginLeft
        )
        constraintSet.applyTo(this.mainBox)
    }

    override fun onDragMove(event: MotionEvent) {
        // An unchanged position skips rebuilding the constraints.
        if (event.x.toInt() == lastTouchX && event.y.toInt() == lastTouchY) {
            return
        }
        // Deltas are in whole pixels: the event's float coordinates are truncated, e.g. 140.9
        // becomes 140.
        val diffX = event.x.toInt() - lastTouchX
        val diffY = event.y.toInt() - lastTouchY
        lastTouchX = event.x.toInt()
        lastTouchY = event.y.toInt()
        val constraintSet = ConstraintSet()
        constraintSet.clone(mainBox)
        // The new margin is the current margin plus the pointer delta, so the figure follows the
        // finger.
        constraintSet.connect(
            id, ConstraintSet.TOP,
            mainBox!!.id, ConstraintSet.TOP,
            diffY + (if (layoutParams is MarginLayoutParams) (layoutParams as MarginLayoutParams).topMargin else 0)
        )
        // Like the top margin just above, the left margin is the delta plus the margin last
        // applied, read back from layoutParams; e.g. a left margin of 80 and a diffX of -20 give
        // 60.
        constraintSet.connect(
            id, ConstraintSet.LEFT,
            mainBox!!.id, ConstraintSet.LEFT,
            diffX + if (layoutParams is MarginLayoutParams) (layoutParams as MarginLayoutParams).leftMargin else 0
        )
        constraintSet.applyTo(mainBox)
        // tileSize is half of sizeOfTheEdge, e.g. 50 for an edge of 100, and is the overhang the
        // bounds check allows on each side.
        val tileSize = dropView!!.sizeOfTheEdge / 2
        // The board's bounds are summed from the offsets of dropView's parent and grandparent, so
        // those must be a ConstraintLayout inside a FrameLayout or the casts throw.
        val directFigureXStart = (dropView!!.parent as ConstraintLayout).left + dropView!!.parent.parent.let {
            (it as FrameLayout).left
        }
        val directFigureYStart = dropView!!.top + (dropView!!.parent as ConstraintLayout).top + dropView!!.parent.parent.let {
            (it as FrameLayout).top
        }
        // The far edges use the parent's right and bottom, so they span the whole parent rather
        // than only dropView.
        val directFigureXEnd = (dropView!!.parent.parent as FrameLayout).left + (dropView!!.parent as ConstraintLayout).right
        val directFigureYEnd = (dropView!!.parent.parent as FrameLayout).top + (dropView!!.parent as ConstraintLayout).bottom
        // The figure must lie over the board, with up to half a tile of overhang on each side. The
        // far edges are also pulled in by 8 px.
        if (directFigureXStart - tileSize <= left && directFigureYStart - tileSize <= top && directFigureXEnd - 8 + tileSize >= right && (directFigureYEnd - 8) + tileSize >= bottom) {
            var coordinatesOfTheFirstElement: CellPosition<Int, Int>? = null
            // Find the board cell under the top-left corner of the figure
            try {
                val sizeOfTheEdge = dropView!!.sizeOfTheEdge
                for (i in 0 until dropView!!.childCount) {
                    // Together these conditions reduce to top <= rowTop + edge/2, so the first row
                    // not more than half an edge above the figure wins. With edge 100 and row tops
                    // 0, 100, 200, a figure top of 140 snaps to row 1.
                    if (top <= directFigureYStart + dropView!!.getChildAt(i).top
                        || top >= directFigureYStart + dropView!!.getChildAt(i).top
                        && top <= directFigureYStart + dropView!!.getChildAt(i).top + sizeOfTheEdge / 2
                    ) {
                        for (j in 0 until dropView!!.getChildAt(i).let { it as TableRow }.childCount) {
                            // Columns use the same half-edge snap. The pair is stored as (column,
                            // row).
                            if (left <= directFigureXStart + dropView!!.getChildAt(i).let { it as TableRow }.getChildAt(j).left
                                || left >= directFigureXStart + dropView!!.getChildAt(i).let { it as TableRow }.getChildAt(j).left
                                && left <= directFigureXStart + dropView!!.getChildAt(i).let { it as TableRow }.getChildAt(j).left + sizeOfTheEdge / 2
                            ) {
                                coordinatesOfTheFirstElement = CellPosition(j, i)
                                break
                            }
                        }
                    }
                    // The outer loop stops at the first row that yields a column; a row that
                    // matches but has no matching column moves on to the next row.
                    if (coordinatesOfTheFirstElement != null) {
                        break
                    }
                }
            } catch (e: Exception) {
                // A failed lookup leaves no anchor, so the preview stays unchanged for this move.
                Log.wtf("mmmLOgg", "getCoordinatesOfTheFirstElement " + e.message)
                coordinatesOfTheFirstElement = null
            }
            // Tiles are rebuilt only when the anchor cell changes, so moves within one cell do no
            // work.
            if (coordinatesOfTheFirstElement != null && lastCoordinatesOfTheFirstElement != coordinatesOfTheFirstElement) {
                if (lastCoordinatesOfTheFirstElement != null) {
                    dropView!!.resetTiles()
                }
                // The anchor is stored before the fit check. A blocked position is therefore not
                // retried until the figure reaches another cell, and the earlier preview is
                // already cleared by then.
                lastCoordinatesOfTheFirstElement = coordinatesOfTheFirstElement
                // The figure only fits if none of its cells lands on an occupied board cell
                var all = true
                k@ for (k in 0 until childCount) {
                    val tableRowFig = getChildAt(k) as TableRow
                    // The cast to TableRow? turns a row index past the board into null, so that
                    // figure row is skipped instead of failing.
                    val rowView = dropView!!.getChildAt(coordinatesOfTheFirstElement!!.second + k) as TableRow?
                    if (rowView != null) {
                        for (l in 0 until tableRowFig.childCount) {
                            // A failed read, such as a column index past the row's end, is ignored
                            // and does not block the fit.
                            try {
                                // Only positive tags on both sides block the fit; a zero figure
                                // cell is a gap and never clashes, and neither does a negative
                                // board tag.
                                if (rowView.getChildAt(coordinatesOfTheFirstElement!!.first + l).tag as Int > 0 && tableRowFig.getChildAt(l).tag as Int > 0) {
                                    all = false
                                    break@k
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                if (!all) {
                    // A blocked fit returns before anything is drawn, so this anchor gets no
                    // preview tiles and no dimming.
                    return
                }
                for (i in 0 until childCount) {
                    val tableRowFig = getChildAt(i) as TableRow
                    val tableRow = dropView!!.getChildAt(
                        lastCoordinatesOfTheFirstElement!!.second + i
                    ) as TableRow?
                    if (tableRow != null) {
                        for (j in 0 until tableRowFig.childCount) {
                            if ((tableRowFig.getChildAt(j).tag as Int) > 0) {
                                // A column past the row's end gives null and is skipped, so a
                                // figure hanging over the right edge previews only its cells that
                                // are on the board.
                                if (tableRow.getChildAt(
                                        lastCoordinatesOfTheFirstElement!!.first + j
                                    ) != null
                                ) {
                                    (tableRow.getChildAt(
                                        lastCoordinatesOfTheFirstElement!!.first + j
                                    ) as ImageView).setImageResource(R.drawable.shadow_dark_rectangle)
                                    // The negated tag marks a preview cell. It is nonzero, so the
                                    // line and block checks below count it as filled, and
                                    // clearHighlights flips it back to positive to place it.
                                    tableRow.getChildAt(
                                        lastCoordinatesOfTheFirstElement!!.first + j
                                    ).tag = (tableRowFig.getChildAt(j).tag as Int) * -1
                                }
                            }
                        }
                    }
                }
                // Dim rows and columns that would be completely filled
                var allLine = true
                var allRow = true
                // Rows and columns share one index range, so the board is treated as square. A tag
                // of 0 means free, and preview tags count as filled.
                for (i in 0 until dropView!!.childCount) {
                    allLine = true
                    allRow = true
                    for (j in 0 until dropView!!.childCount) {
                        if (allLine
                            && (dropView!!.getChildAt(i) as TableRow).getChildAt(j).tag as Int == 0
                        ) {
                            allLine = false
                        }
                        if (allRow
                            && (dropView!!.getChildAt(j) as TableRow).getChildAt(i).tag as Int == 0
                        ) {
                            allRow = false
                        }
                        if (!allLine && !allRow) {
                            break
                        }
                    }
                    // A full row i and a full column i are dimmed to alpha 0.2; one pass tests
                    // both, e.g. i 4 checks row 4 across and column 4 down.
                    if (allLine) {
                        for (j in 0 until dropView!!.childCount) {
                            (dropView!!.getChildAt(i) as TableRow).getChildAt(j).alpha = 0.2f
                        }
                    }
                    if (allRow) {
                        for (j in 0 until dropView!!.childCount) {
                            (dropView!!.getChildAt(j) as TableRow).getChildAt(i).alpha = 0.2f
                        }
                    }
                }
                // Dim 3x3 blocks that would be completely filled
                for (i in 0..8 step 3) {
                    // Block starts of 0, 3 and 6 on both axes give nine blocks, so this part needs
                    // a board of at least 9 by 9 or the TableRow cast of a missing row throws.
                    for (k in 0..8 step 3) {
                        // Stays true only while every cell of the block has a nonzero tag, preview
                        // cells included.
                        var everythingIsFree = true
                        loop@ for (m in i..i + 2) {
                            for (n in k..k + 2) {
                                if (dropView!!.getChildAt(m).let { it as TableRow }.getChildAt(n).tag as Int == 0) {
                                    everythingIsFree = false
                                    break@loop
                                }
                            }
                        }
                        if (everythingIsFree) {
                            for (m in i..i + 2) {
                                for (n in k..k + 2) {
                                    dropView!!.getChildAt(m).let { it as TableRow }.getChildAt(n).alpha = 0.2f
                                }
                            }
                        }
                    }
                }
            }
        } else if (lastCoordinatesOfTheFirstElement != null) {
            // Leaving the board clears the preview and forgets the anchor, so re-entering rebuilds
            // it.
            dropView!!.resetTiles()
            lastCoordinatesOfTheFirstElement = null
        }
    }

    val startMarginLeft: Int
        get() {
            // Centers twice the figure's width on the button. For example, x 40, button
            // width 200 and figure width 60 give 40 + 100 - 60 = 80.
            val left =
                dragInformation!!.x + (dragInformation!!.figureView as SelectFigureBtn).width / 2 - (dragInformation!!.figureView as SelectFigureBtn).figure!!.width * 2 / 2
            Log.wtf("dsdsdsd", "getStartMarginLeft $left")
            return left
        }

    val startMarginTop: Int
        get() {
            // Places the figure above the touch point by twice its height plus 10. For example,
            // y 500 and figure height 60 give 500 - 120 - 10 = 370.
            val top =
                dragInformation!!.y - (dragInformation!!.figureView as SelectFigureBtn).figure!!.height * 2 - 10
            Log.wtf("dsdsdsd", "getStartMarginTop $top")
            return top
        }

    override fun clearHighlights() {
        var sum = 0
        var j = 0
        while (j < dropView!!.childCount) {
            val tableRow = dropView!!.getChildAt(j) as TableRow
            for (i in 0 until tableRow.childCount) {
                // Negative tags are preview cells. They are redrawn as placed squares and made
                // positive, and sum counts them.
                if ((tableRow.getChildAt(i).tag as Int) < 0) {
                    sum++
                    val imageView = tableRow.getChildAt(i) as ImageView
                    // Reading the lateinit myViewManager throws if init skipped it, so a layout
                    // built with a null context fails here at its first preview cell.
                    checkNotNull(myViewManager)
                    imageView.setImageResource(R.drawable.small_beautiful_square)
                    // Flipping the sign keeps the value, e.g. a preview tag of -1 becomes 1, so
                    // the board keeps the figure's own cell value.
                    tableRow.getChildAt(i).tag = (tableRow.getChildAt(i).tag as Int) * -1
                }
            }
            j++
        }
        // With no preview cells, lines are not exploded and the listener is not called.
        if (sum > 0) {
            // Runs only after every preview tag has been flipped, so explodeLines sees the placed
            // figure with positive tags.
            val row = dropView?.explodeLines(1)
            // A null result, including a null dropView, is reported as row 0.
            listener?.onHighlight(sum, row ?: 0)
        }
    }
}
