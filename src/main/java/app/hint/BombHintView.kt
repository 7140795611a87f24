/*
 * Drives a looping tutorial hint. startFingerAnimation pins this view to the centre of
 * selectFigureBtn through a ConstraintSet, adds a finger image that FingerStartRunnable places
 * later, then animates the translation toward the drop cell named by endCoordinatesDropView. The
 * start getters store their results in private fields that the translation math reads, so they
 * must run first. hide cancels the animator and removes both views from mainBox, which must be set
 * before either call.
 */
package app.hint

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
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
 * Hint view moved from the figure-select button's centre to a target cell of the drop table,
 * repeating until hidden.
 */
class BombHintView(context: Context) :
    AppCompatImageView(context, null), Hideable {
    var dropView: DropTableLayout? = null
    /**
     * Kept so hide can cancel the animator, which repeats without end.
     */
    var anim: ObjectAnimator? = null
    lateinit var myViewManager: FigureViewFactory
    var imgFinger: ImageView? = null
    /**
     * Written only as a side effect of reading the startMarginTop getter.
     */
    private var startMarginTopPx: Int = 0
    private var startMarginLeftPx: Int = 0
    var lastTouchX: Int = 0
    var lastTouchY: Int = 0
    var selectFigureBtn : BoostViewT2? = null


    /**
     * Target cell as (row index, column index) in dropView: the first value picks the TableRow,
     * the second the cell inside it.
     */
    var endCoordinatesDropView: CellPosition<Int, Int>? = null
    var lastCoordinatesOfTheFirstElement: CellPosition<Int, Int>? = null

    var figureClone: TableLayout? = null

    var mainBox : ConstraintLayout? = null


    init {
        // The ConstraintSet in startFingerAnimation constrains this view by id, so it needs a real
        // one.
        id = View.generateViewId()
        elevation = 50f
    }

    // Target cell position, offset by the drop view and its two enclosing containers.
    private val coordinatesDestination: CellPosition<Int, Int>
        get() {
            val xMarginLeft = 0
            val yMarginTop = 0
            // Requires endCoordinatesDropView and a laid-out dropView; a missing row or cell fails
            // here.
            val tr = dropView?.getChildAt(endCoordinatesDropView!!.first) as TableRow
            val x: Int = tr.getChildAt(endCoordinatesDropView!!.second).left + xMarginLeft
            val y: Int = tr.top + yMarginTop
            val margin: Int = dropView!!.left
            val marginTop: Int = dropView!!.top
            // Adds lefts up through two ancestors. Example: cell left 40, dropView 10, parent 5,
            // grandparent 0 gives x = 55.
            val newMargin: Int = margin + x
            val newMarginTop: Int = marginTop + y
            val dropParent = dropView!!.parent as ViewGroup
            val marginDropLeft: Int = dropParent.left
            val marginDropTop: Int = dropParent.top
            var marginDropInTotal: Int = marginDropLeft + newMargin
            var marginDropInTotalTop: Int = marginDropTop + newMarginTop
            val p = dropParent.parent as ViewGroup
            marginDropInTotal += p.left
            marginDropInTotalTop += p.top
            return CellPosition(marginDropInTotal, marginDropInTotalTop)
        }

    val startMarginTop: Int
        get() {
            val newYMarginTop: Int = height / 2 + 2
            val marginBtnTop: Int = selectFigureBtn?.top ?: 0
            val marginBtnHeight: Int = (selectFigureBtn?.height ?: 0) / 2
            // Example: button top 100, height 60, view height 40 gives 100 + 30 - 22 = 108.
            val startMarginTop = marginBtnTop + marginBtnHeight - newYMarginTop
            // Reading this getter also stores the offset, and the translation below uses it. So it
            // must be read before the animation values are built.
            startMarginTopPx = startMarginTop // start offset for the animation
            lastTouchY = startMarginTopPx
            return startMarginTopPx
        }

    val startMarginLeft: Int
        get() {
            val marginBtnLeft: Int = selectFigureBtn?.left ?: 0
            val marginBtnHeight: Int = (selectFigureBtn?.width ?: 0) / 2
            // Centres the view horizontally on the button, e.g. left 40, width 60, view width 20
            // gives 40 + 30 - 10 = 60; like startMarginTop, it also stores the value for the
            // animation and in lastTouchX.
            val startMarginLeft = marginBtnLeft + marginBtnHeight - width / 2
            startMarginLeftPx = startMarginLeft // start offset for the animation
            lastTouchX = startMarginLeftPx
            return startMarginLeft
        }


    /**
     * Needs mainBox to be set, since both removals go through it with !!.
     */
    override fun hide() {
        // Cancel first so update callbacks stop before the views leave mainBox.
        anim?.cancel()
        visibility = GONE
        imgFinger?.visibility = GONE
        mainBox!!.removeView(this)
        mainBox!!.removeView(imgFinger)
    }

    fun getStartMarginTopFinger(): Int {
        // Button centre plus half this view's height, which is 2 px below the bomb's bottom edge:
        // top 100, height 60, view height 40 gives 150, while the bomb spans 108 to 148. It stores
        // nothing, unlike the start getters.
        return (selectFigureBtn?.top ?: 0) + (selectFigureBtn?.height ?: 0) / 2 + height / 2
    }


    companion object {
        @SuppressLint("SuspiciousIndentation")
        fun startFingerAnimation(hintView: BombHintView){

            // hintView must already be a child of mainBox, because applyTo only sets constraints
            // on the children whose ids it finds there.
            val cs = ConstraintSet()
            cs.clone(hintView.mainBox)

            // These getter calls fill startMarginTopPx and startMarginLeftPx for pvhLeft and
            // pvhTop.
            cs.connect(hintView.id, ConstraintSet.TOP, hintView.mainBox!!.id, ConstraintSet.TOP, hintView.startMarginTop)
            cs.connect(hintView.id, ConstraintSet.LEFT, hintView.mainBox!!.id, ConstraintSet.LEFT, hintView.startMarginLeft)

            cs.applyTo(hintView.mainBox)
            // Each call makes a new finger view; hide removes the one stored in imgFinger.
            val imgFinger = ImageView(hintView.mainBox!!.context)
            imgFinger.id = View.generateViewId()
            hintView.imgFinger = imgFinger
            imgFinger.setImageResource(R.drawable.finger_ico5)
            imgFinger.elevation = 50f
            // The posted task runs after this method returns, so the finger is already a child of
            // mainBox when FingerStartRunnable constrains it.
            imgFinger.post(FingerStartRunnable(hintView))

            // Index 1 places the finger after the child at index 0, so with equal elevation the
            // finger is drawn over it.
            hintView.mainBox!!.addView(imgFinger, 1)

            // Read from dropView's current layout, so dropView and its two ancestors must already
            // be laid out.
            val coordinatesDestination = hintView.coordinatesDestination

            // With one value the animator runs from the current translation to this end. Example:
            // start 108, destination 300 gives +192, which ends on the cell.
            val pvhLeft = PropertyValuesHolder.ofFloat(
                "translationX",
                -(hintView.startMarginLeftPx - coordinatesDestination.first).toFloat()
            )
            val pvhTop = PropertyValuesHolder.ofFloat(
                "translationY",
                -(hintView.startMarginTopPx - coordinatesDestination.second).toFloat()
            )

            val anim = ObjectAnimator.ofPropertyValuesHolder(hintView, pvhLeft, pvhTop)

            // Each pass from the start point to the cell lasts 1500 ms.
            anim.duration = 1500
            // Repeats until hide() cancels it.
            anim.repeatCount = ValueAnimator.INFINITE
            anim.addUpdateListener(HintDragListener(hintView))

            anim.start()
            // Stored after start so that hide can cancel it.
            hintView.anim = anim
        }
    }
}
