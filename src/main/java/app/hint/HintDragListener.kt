/*
 * On each frame of a drag animation, this works out the dragged view's rectangle from its layout
 * box plus the animated translation, and moves a finger image in host.mainBox by that frame's
 * displacement. When the rectangle lies inside the padded bounds of the dropView grid, it finds
 * the tile under the rectangle's top-left corner and dims that tile, its column and its row. It
 * shares state with the host: lastTouchX/lastTouchY hold the previous top-left corner, and
 * lastCoordinatesOfTheFirstElement holds the highlighted (column, row). resetTiles clears the old
 * highlight whenever the cell changes or the rectangle leaves the grid.
 */
package app.hint

import android.animation.ValueAnimator
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TableRow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.talnero.talnero.R

class HintDragListener(val host: BombHintView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must carry values named "translationX" and "translationY". The casts to
        // Float fail for any other setup.
        val animatorX = animation.getAnimatedValue("translationX") as Float
        val animatorY = animation.getAnimatedValue("translationY") as Float

        val touchPointLeftBefore = host.left + animatorX.toInt()
        val touchPointTopBefore = host.top + animatorY.toInt()

        val touchPointRightBefore = host.right + animatorX.toInt()
        val touchPointBottomBefore = host.bottom + animatorY.toInt()


        // A frame is skipped when the corner sits at (0,0) or has not moved since the last frame,
        // so repeated values cause no relayout.
        if (touchPointLeftBefore == 0 && touchPointTopBefore == 0 ||
            touchPointLeftBefore == host.lastTouchX && touchPointTopBefore == host.lastTouchY) {
            return
        }

        val T_LEFT = touchPointLeftBefore
        val T_TOP = touchPointTopBefore

        val T_RIGHT = touchPointRightBefore
        val T_BOTTOM = touchPointBottomBefore


        if (host.imgFinger != null) {
            // The change is last minus current, and subtracting it from the margin moves the
            // finger with the view. For example, lastTouchX 100 and a new left of 110 give touchX
            // -10, so the left margin grows by 10.
            val touchX = host.lastTouchX - touchPointLeftBefore
            val touchY = host.lastTouchY - touchPointTopBefore

            val set = ConstraintSet()
            set.clone(host.mainBox)
            set.connect(host.imgFinger!!.id, ConstraintSet.TOP, host.mainBox!!.id, ConstraintSet.TOP, ((host.imgFinger!!
                .layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - touchY)
            set.connect(host.imgFinger!!.id, ConstraintSet.LEFT, host.mainBox!!.id, ConstraintSet.LEFT, ((host.imgFinger!!.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - touchX)
            set.applyTo(host.mainBox)
        }

        host.lastTouchX = touchPointLeftBefore
        host.lastTouchY = touchPointTopBefore

        // Half a tile edge pads the grid on every side. With an edge of 80, the view may stick out
        // up to 40 px and still count as inside.
        val sze = host.dropView!!.sizeOfTheEdge
        val b = sze / 2
        //check if finger is inside
        val dropBox = host.dropView!!.parent as ConstraintLayout
        val outerLeft = dropBox.left - b
        // The grid sits inside dropBox, which sits inside a FrameLayout, so the tops of all three
        // are added to get the grid's top in the coordinates of the dragged view.
        val outerTop =
            dropBox.top + (dropBox.parent as FrameLayout).top + host.dropView!!.top - b
        val outerRight = dropBox.right - 8 + b
        val outerBottom = dropBox.bottom + (dropBox.parent as FrameLayout).top - 8 + b


        // All four edges of the dragged rectangle must fall within the padded bounds. Partial
        // overlap is treated as outside.
        if (outerLeft <= T_LEFT && outerTop <= T_TOP && outerRight >= T_RIGHT && outerBottom >= T_BOTTOM) {
            //calc location of tile
            var cellPosition: Pair<Int, Int>?
            try {


                val sze2 = host.dropView!!.sizeOfTheEdge

                val tY = host.dropView!!.top + (dropBox.parent as FrameLayout).top + dropBox.top
                val tX = dropBox.left

                cellPosition = null

                // The two-part test reduces to T_TOP <= rowTop + edge/2, so the first such row
                // wins. With rows at 0, 80 and 160, an edge of 80 and T_TOP of 50, row 0 fails (50
                // > 40) and row 1 is chosen. Columns use the same rule.
                for (i in 0 until host.dropView!!.childCount) {
                    if (T_TOP <= tY + host.dropView!!.getChildAt(i).top ||
                        T_TOP >= tY + host.dropView!!.getChildAt(i).top &&
                        T_TOP <= tY + host.dropView!!.getChildAt(i).top + sze2 / 2){


                    val row =
                        host.dropView!!.getChildAt(i) as TableRow


                    for (j in 0 until row.childCount) {
                        if (T_LEFT <= tX + row.getChildAt(j).left ||
                            T_LEFT >= tX + row.getChildAt(j).left &&
                            T_LEFT <= tX + row.getChildAt(j).left + sze2 / 2){

                            // Pairs are ordered (column, row).
                            cellPosition = Pair(j, i)
                            break
                        }

                    }

                }

                    if (cellPosition != null) {
                        break
                    }

                }
            } catch (ex: Exception) {
                cellPosition = null
                Log.wtf("", "")
            }

            // Tiles are only redrawn when the target cell changes. The previous highlight is
            // cleared before the new one is painted.
            if (host.lastCoordinatesOfTheFirstElement != cellPosition) {
                if (host.lastCoordinatesOfTheFirstElement != null) {
                    host.dropView!!.resetTiles()
                }
                host.lastCoordinatesOfTheFirstElement = cellPosition
                // With no cell under the figure, clearing the old highlight is all there is to do.
                if (cellPosition == null) return
                run {
                    val row =
                        host.dropView!!.getChildAt(
                        cellPosition.second
                    ) as TableRow
                    val v = row.getChildAt(cellPosition.first)
                    // A tile with a positive Int tag is dimmed. Any other tile is retagged and
                    // gets the shadow drawable.
                    if (v.tag as Int > 0) {
                        (v as ImageView).alpha = .7f
                    } else {
                        v.setTag(-100)
                        (v as ImageView).setImageResource(R.drawable.shadow_dark_rectangle)
                    }
                }

                // Dim every positive-tagged tile in the chosen column, one per row.
                for (i in 0 until host.dropView!!.childCount) {
                    val row =
                        host.dropView!!.getChildAt(i) as TableRow
                    val v = row.getChildAt(
                        cellPosition.first
                    )
                    if (v.tag as Int > 0) {
                        v.alpha = .7f
                    }
                }

                for (i in 0 until host.dropView!!.childCount) {
                    val row =
                        host.dropView!!.getChildAt(
                        cellPosition.second
                    ) as TableRow
                    val v = row.getChildAt(i)
                    if (v.tag as Int > 0) {
                        v.alpha = .7f
                    }
                }
            }
        } else if (host.lastCoordinatesOfTheFirstElement != null) {
            host.dropView!!.resetTiles()
            host.lastCoordinatesOfTheFirstElement = null
        }
    }
}
