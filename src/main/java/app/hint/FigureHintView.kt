/*
 * Shows a tutorial hint for the drag move. show copies the rows of the selected figure into this
 * TableLayout, adds it and a finger image to mainBox, pins it near the figure button with a
 * ConstraintSet and starts an endless translation toward the target cell of dropView. The
 * getStartMargin getters write the fields the translation reads, and ViewAnimatorTask places the
 * finger later. hide undoes this: it cancels the animator, resets dropView's tiles and removes
 * both views.
 */
package app.hint

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.board.FigureViewFactory
import com.talnero.talnero.R
import com.talnero.talnero.view.DropTableLayout
import com.talnero.talnero.view.SelectFigureBtn

/**
 * Hint that slides a copy of the selected figure from its button toward a cell of the drop grid,
 * looping forever, with a finger image alongside.
 */
class FigureHintView(context: Context) : TableLayout(context), Hideable {
    /**
     * Start offsets written by getStartMarginLeft and getStartMarginTop; the translation in show
     * is measured from them.
     */
    private var startMarginLeft = 0
    private var startMarginTop = 0
    var mainBox: ConstraintLayout? = null
    var selectFigureBtn: SelectFigureBtn? = null
    var imgFinger: ImageView? = null
    var anim: ObjectAnimator? = null

    init {
        id = generateViewId()
        elevation = 50f
        // Wrap-content params let the view take the size of the copied rows once it is added to
        // mainBox.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
    }

    var dropView: DropTableLayout? = null
    var endCoordinatesDropView: Pair<Int, Int>? = null
    var lastCoordinatesOfTheFirstElement: Pair<Int, Int>? = null
    var figureClone: TableLayout? = null
    lateinit var myViewManager: FigureViewFactory
    var lastTouchX: Int = 0
    var lastTouchY: Int = 0


    /**
     * Turns the target cell into mainBox coordinates by adding the left/top offsets of the cell,
     * dropView and two ancestor levels. The first value of endCoordinatesDropView picks the row,
     * the second the column.
     */
    private fun getCoordinatesDestination() : Pair<Int, Int> {
        // An index past the last row or cell returns null, and then the cast or the read of left
        // throws.
        val row = dropView?.getChildAt(endCoordinatesDropView!!.first) as TableRow
        val col = row.getChildAt(endCoordinatesDropView!!.second)
        val dropBox = dropView!!.parent as ViewGroup
        val outerBox = dropBox.parent as ViewGroup
        val x = col.left + dropView!!.left + dropBox.left + outerBox.left
        val y = row.top + dropView!!.top + dropBox.top + outerBox.top
        return Pair(x, y)
    }

    /**
     * Expects selectFigureBtn.figure to be non-null and dropView to be laid out. A second call
     * before hide throws, because this view already has a parent when it is added again.
     */
    fun show(mainBox: ConstraintLayout, dropView: DropTableLayout, selectFigureBtn: SelectFigureBtn, endCoordinatesDropView: Pair<Int, Int>
             ,  myViewManager: FigureViewFactory){
        this.myViewManager = myViewManager
        this.mainBox = mainBox
        this.selectFigureBtn = selectFigureBtn
        figureClone = myViewManager.copyFigureView(selectFigureBtn.figure!!)
        this.dropView = dropView
        this.endCoordinatesDropView = endCoordinatesDropView

        // Rows are always taken from index 0 and detached first, because a view that still has a
        // parent cannot be added to another one.
        while (figureClone!!.childCount > 0) {
            val row = figureClone!!.getChildAt(0) as TableRow
            (row.parent as ViewGroup).removeView(row)

            for (i in 0 until row.childCount) {
                val cellView = row.getChildAt(i)
                // Every copied cell gets 10 px of padding on all four sides.
                cellView.setPadding(10,10,10,10)
            }
            addView(row)
        }

        imgFinger = ImageView(this.mainBox!!.context).apply { id = generateViewId() }
        imgFinger!!.setImageResource(R.drawable.finger_ico5)
        imgFinger!!.elevation = 50f
        // Posted before the views are added, but it runs only after show returns, so by then the
        // finger is in mainBox and the margins are set.
        imgFinger!!.post(ViewAnimatorTask(this, 0))


        // Both views share elevation 50, so child order decides drawing and the finger at index 1
        // is drawn over the figure at index 0.
        this.mainBox!!.addView(this, 0)
        this.mainBox!!.addView(imgFinger, 1)

        val set = ConstraintSet()
        set.clone(this.mainBox)
        // getStartMarginTop and getStartMarginLeft also store startMarginTop/Left and
        // lastTouchX/Y, which the translation below reads, so they must run first.
        set.connect(this.id, ConstraintSet.TOP, this.mainBox!!.id, ConstraintSet.TOP, getStartMarginTop())
        set.connect(this.id, ConstraintSet.LEFT, this.mainBox!!.id, ConstraintSet.LEFT, getStartMarginLeft())
        set.applyTo(this.mainBox)

        //anim
        val coord = getCoordinatesDestination()
        // A single-value holder animates from the current translation (0) to this offset. Example:
        // margin 100 and destination 400 give translationX 300.
        val startX = -(startMarginLeft - coord.first).toFloat()
        val startY = -(startMarginTop - coord.second).toFloat()

        val pvhX = PropertyValuesHolder.ofFloat("translationX", startX)
        val pvhY = PropertyValuesHolder.ofFloat("translationY", startY)
        val anim = ObjectAnimator.ofPropertyValuesHolder(this, pvhX, pvhY)



        // One pass lasts 1500 ms.
        anim.duration = 1500
        // The animation repeats forever, so hide() has to cancel it.
        anim.repeatCount = ValueAnimator.INFINITE
        val listener = DragAnimationListener(this)
        anim.addUpdateListener(listener)
        anim.start()
        // Kept so hide can cancel the repeating animator.
        this.anim = anim
    }

    /**
     * Requires an earlier show(), since mainBox stays null until then.
     */
    override fun hide(){
        anim?.cancel()
        // The preview marks that the animation left on the board go with it.
        dropView?.resetTiles()

        visibility = View.GONE
        imgFinger?.visibility = View.GONE

        mainBox!!.removeView(this)
        val imgFinger = imgFinger
        mainBox!!.removeView(imgFinger)
    }


    /**
     * Button centre minus the figure width, e.g. left 40, width 120, figure width 50 gives 40 + 60
     * - 50 = 50. A missing button or figure counts as 0.
     */
    fun getStartMarginLeft() : Int {
        val x = (selectFigureBtn?.left ?: 0) +
                ((selectFigureBtn?.width ?: 0) / 2) - (selectFigureBtn?.figure?.width ?: 0)
        startMarginLeft = x
        lastTouchX = x
        return x
    }

    /**
     * The vertical version of getStartMarginLeft: top 200, height 80, figure height 60 gives 200 +
     * 40 - 60 = 180. It also stores the result in startMarginTop and lastTouchY.
     */
    fun getStartMarginTop() : Int {
        val x = (selectFigureBtn?.top ?: 0) +
                ((selectFigureBtn?.height ?: 0) / 2) - (selectFigureBtn?.figure?.height ?: 0)
        startMarginTop = x
        lastTouchY =x
        return x
    }

    /**
     * Lies below the button centre by the figure height, unlike getStartMarginTop, and stores
     * nothing.
     */
    fun getStartMarginTopFinger() : Int {
        // Example: top 200, height 80, figure height 60 gives 300, which is 120 px below the
        // figure's start.
        val x = (selectFigureBtn?.top ?: 0) +
                ((selectFigureBtn?.height ?: 0) / 2) +
                (selectFigureBtn?.figure?.height ?: 0)

        return x
    }
}
