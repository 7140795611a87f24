package app.drag

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.board.FigureViewFactory
import kotlin.Pair as CellPosition
import com.talnero.talnero.R
import com.talnero.talnero.view.DropTableLayout
import com.talnero.talnero.view.round_button.BoostViewT2

/**
 * Image view that follows a drag inside mainBox by rewriting its constraint margins, and that
 * highlights grid cells in dropView while it is over that grid. attach must run first, because
 * onDragMove and highlightCells use mainBox and dropView through !!.
 */
internal class BombView(context: Context) : AppCompatImageView(context, null), DragTarget {
    /**
     * Container the bomb is added to and positioned in by constraints. It is set in attach.
     */
    var mainBox: ConstraintLayout? = null
    override var dragInformation: DragInformation? = null
    var dropView: DropTableLayout? = null
    /**
     * Previous pointer position, truncated to whole pixels. onDragMove measures each move from
     * this point.
     */
    var lastTouchX = 0
    var lastTouchY = 0
    /**
     * Grid cell (column, row) that is highlighted now, or null when nothing is highlighted.
     * findTargetCell compares against it so that tiles are only reset when the target changes.
     */
    var lastCoordinatesOfTheFirstElement: CellPosition<Int, Int>? = null
    var listener: DraggedFigureLayout.OnHighlightListener? = null

    lateinit var myViewManager: FigureViewFactory

    init {
        // ConstraintSet.connect refers to views by id, so the view needs its own id before it is
        // added to mainBox.
        id = generateViewId()
        // Draws the bomb above sibling views that have a lower elevation while it is dragged.
        elevation = 50f
        myViewManager = FigureViewFactory(this.context)
    }

    override fun attach(
        mainBox: ConstraintLayout,
        dragInformation: DragInformation,
        view: View?,
        dropView: DropTableLayout,
        listener: DraggedFigureLayout.OnHighlightListener
    ) {
        this.mainBox = mainBox
        this.dragInformation = dragInformation
        this.dropView = dropView
        this.listener = listener



        // The starting touch point is the figure's origin plus the finger's offset inside it, so
        // the first onDragMove delta is measured from where the finger actually is.
        lastTouchX = dragInformation.touchOffsetX + dragInformation.x
        lastTouchY = dragInformation.touchOffsetY + dragInformation.y
        // The first child of the grid is a row, so its height sizes the bomb as a square one row
        // tall.
        val height = dropView.getChildAt(0).height


        layoutParams = ConstraintLayout.LayoutParams(height, height)
        // view must be a TableLayout whose first row starts with an ImageView, or these casts
        // throw.
        val childAt = (view as TableLayout).getChildAt(0) as TableRow
        val imageView2 = childAt.getChildAt(0) as ImageView
        setImageResource(R.drawable.bomb_imag2)
        mainBox.addView(this)
        // Sets the first position by anchoring the view's top-left corner to mainBox, with margins
        // from getStartMarginTop and getStartMarginLeft.
        with(ConstraintSet()) {
            clone(mainBox)
            connect(id, ConstraintSet.TOP, mainBox.id, ConstraintSet.TOP, getStartMarginTop())
            connect(id, ConstraintSet.LEFT, mainBox.id, ConstraintSet.LEFT, getStartMarginLeft())
            applyTo(mainBox)
        }
    }

    override fun onDragMove(event: MotionEvent) {

        // Events whose integer position has not changed are ignored.
        if (event.x.toInt() != lastTouchX || event.y.toInt() != lastTouchY) {

            // Delta since the last event. For example, last (100, 200) and event (112, 195) give x
            // = 12 and y = -5, which are added to the current margins.
            val x = event.x.toInt() - lastTouchX
            val y = event.y.toInt() - lastTouchY


            lastTouchX = event.x.toInt()
            lastTouchY = event.y.toInt()

            // The current margins are read from layoutParams before applyTo, so each move shifts
            // the bomb from where it was last placed.
            mainBox!!.let {
                with(ConstraintSet()) {
                    clone(it)
                    connect(
                        id,
                        ConstraintSet.TOP,
                        it.id,
                        ConstraintSet.TOP,
                        y + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                    )
                    connect(
                        id,
                        ConstraintSet.LEFT,
                        it.id,
                        ConstraintSet.LEFT,
                        x + ((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)
                    )
                    applyTo(it)
                }
            }

            dropView!!.let {

                        // Grid bounds in mainBox coordinates, built from the offsets of the grid's
                        // ConstraintLayout parent and its FrameLayout grandparent. Only the top
                        // also adds the grid's own offset, and the bottom and right edges are
                        // pulled in by 8.
                        val topDiff =
                            it.top + (it.parent as ConstraintLayout).top + ((it.parent as ConstraintLayout).parent as FrameLayout).top
                        val bottomDiff =
                            (it.parent as ConstraintLayout).bottom + ((it.parent as ConstraintLayout).parent as FrameLayout).top - 8
                        val leftDiff =
                            (it.parent as ConstraintLayout).left + ((it.parent as ConstraintLayout).parent as FrameLayout).left
                        val rightDiff =
                            ((it.parent as ConstraintLayout).parent as FrameLayout).left + (it.parent as ConstraintLayout).right - 8
                        // The bomb's own bounds, as (left, top) and (right, bottom).
                        val lowerBoundary = CellPosition(left, top)
                        val upperBoundary = CellPosition(right, bottom)
                        try {
                            // The bomb counts as over the grid when its whole rectangle lies
                            // inside the bounds widened by half of sizeOfTheEdge on every side.
                            // For example, with edge 100 and leftDiff 40, left may go down to -10.
                            if (((leftDiff - it.sizeOfTheEdge / 2) <= lowerBoundary.first &&
                                        (topDiff - it.sizeOfTheEdge / 2) <= lowerBoundary.second &&
                                        (rightDiff + it.sizeOfTheEdge / 2) >= upperBoundary.first &&
                                        (bottomDiff + it.sizeOfTheEdge / 2) >= upperBoundary.second)
                            ) {
                                findTargetCell(CellPosition(lowerBoundary, upperBoundary))
                            } else {
                                // On leaving the grid, tiles are reset only once, and only if a
                                // cell was highlighted.
                                if (lastCoordinatesOfTheFirstElement != null) {
                                    it.resetTiles()
                                    lastCoordinatesOfTheFirstElement = null
                                }
                            }
                        } catch (e: Exception) {
                        }

            }
        }
    }

    /**
     * Handles the cell first. A tag above zero only dims it to 0.7 alpha; any other tag becomes
     * -100 and the cell shows the shadow drawable. Every tag must be an Int, or the cast throws.
     */
    fun highlightCells(element: CellPosition<Int, Int>) {
        with(
            dropView!!.getChildAt(element.second) as TableRow
        ) {
            if (getChildAt(element.first).tag as Int > 0) {
                (getChildAt(element.first) as ImageView).alpha = 0.7F
            } else {
                getChildAt(element.first).tag = -100
                (getChildAt(element.first)
                        as ImageView).setImageResource(R.drawable.shadow_dark_rectangle)
            }
        }

        // Dims every tagged cell in the same column, going down all rows.
        for (i in 0 until dropView!!.childCount) {
            val tag = (dropView!!.getChildAt(i) as TableRow).getChildAt(element.first).tag as Int
            if (tag > 0)
                (dropView!!.getChildAt(i)
                        as TableRow).getChildAt(element.first).alpha = 0.7F
        }

        // Dims the tagged cells in the same row. The loop uses the row count as the column count,
        // so the grid must have at least as many columns as rows.
        for (i in 0 until dropView!!.childCount) {
            with(dropView!!.getChildAt(element.second) as TableRow) {
                if (getChildAt(i).tag as Int > 0) {
                    (dropView!!.getChildAt(element.second)
                            as TableRow).getChildAt(i).alpha = 0.7F
                }
            }
        }
    }

    /**
     * Puts the bomb image in the horizontal centre of the figure's box. For example, x 300, box
     * width 200 and image width 80 give 300 + 100 - 40 = 360.
     */
    fun getStartMarginLeft() =
        dragInformation!!.x + ((dragInformation!!.figureView as BoostViewT2).mainBox!!.width / 2) -
                ((dragInformation!!.figureView as BoostViewT2).image!!.width * 0.5).toInt()


    /**
     * For example, y 500, box height 200 and image height 80 give 500 + 100 - 80 = 520.
     */
    fun getStartMarginTop() =
        dragInformation!!.y + ((dragInformation!!.figureView as BoostViewT2).mainBox!!.height / 2) -
                (dragInformation!!.figureView as BoostViewT2).image!!.height

    /**
     * Looks for the cell under the bomb's top-left corner (contour.first). It uses the grid origin
     * in mainBox coordinates, built the same way as topDiff and leftDiff in onDragMove.
     */
    fun findTargetCell(contour: CellPosition<CellPosition<Int, Int>, CellPosition<Int, Int>>) {
        val shapeData = dropView!!
        val minusI = (shapeData.sizeOfTheEdge / 2)
        val currentTop =
            shapeData.top + (shapeData.parent as ConstraintLayout).top + ((shapeData.parent as ConstraintLayout).parent as FrameLayout).top
        val currentLeft =
            (shapeData.parent as ConstraintLayout).left + ((shapeData.parent as ConstraintLayout).parent as FrameLayout).left
        var target: CellPosition<Int, Int>? = null

        // Picks the first row and column whose start plus half an edge is not above the figure's corner
        for (i in 0 until shapeData.childCount) {
            // Taken together, the two checks mean that the corner y is at most the row top plus
            // minusI. For example, with currentTop 100, row tops 0, 100, 200 and minusI 50, a
            // corner y of 180 fails row 0 (150) and picks row 1 (250).
            if (
                contour.first.second <= currentTop + shapeData.getChildAt(i).top ||
                (contour.first.second in currentTop + shapeData.getChildAt(i).top..
                        currentTop + shapeData.getChildAt(i).top + minusI)
            ) {

                // If no column in a matching row qualifies, target stays null and later rows are
                // tried.
                for (j in 0 until (shapeData.getChildAt(i) as TableRow).childCount) {

                    if (
                        contour.first.first <= currentLeft + (shapeData.getChildAt(i) as TableRow).getChildAt(j).left ||
                        (contour.first.first in currentLeft + (shapeData.getChildAt(
                            i
                        ) as TableRow).getChildAt(j).left..
                                currentLeft + (shapeData.getChildAt(i) as TableRow).getChildAt(
                            j
                        ).left + minusI)

                    ) {
                        target = CellPosition(j, i)
                        break
                    }
                }
                if (target != null) {
                    break
                }
            }
        }

        // When the target changes, the old tiles are reset and the new target is stored and
        // highlighted. A null target clears the stored cell, so nothing is highlighted.
        if (lastCoordinatesOfTheFirstElement != target) {
            if (lastCoordinatesOfTheFirstElement != null) {
                shapeData.resetTiles()
            }
            lastCoordinatesOfTheFirstElement = target

            try {
                target?.let { highlightCells(it) }
            } catch (_: Exception) {
            }
        }
    }

    override fun clearHighlights() {
        // Passes the last highlighted cell to explodeAround with both other arguments set to 0.
        // Nothing happens when no cell is highlighted or dropView is null.
        lastCoordinatesOfTheFirstElement?.let { dropView?.explodeAround(it, 0, 0) }
    }

    /**
     * The view itself is the view that moves during the drag.
     */
    override val mainView: View
        get() = this

}
