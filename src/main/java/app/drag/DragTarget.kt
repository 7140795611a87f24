/*
 * One drag calls attach first, which stores what the later calls read, then onDragMove for each
 * pointer move and clearHighlights once at the end; mainView is the view that moves over the
 * board.
 */
package app.drag

import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talnero.talnero.view.DropTableLayout

/**
 * A view dragged over the board from a slot or a boost button: the figure copy (DraggedFigureLayout)
 * or the bomb (BombView).
 */
interface DragTarget {
    var dragInformation: DragInformation?
    val mainView: View

    fun attach(
        mainBox: ConstraintLayout,
        dragInformation: DragInformation,
        touchImageView: View?,
        dropView: DropTableLayout,
        listener: DraggedFigureLayout.OnHighlightListener
    )

    fun onDragMove(event: MotionEvent)

    /** The release: places what the preview shows, if anything. */
    fun clearHighlights()
}
