package app.jallemex

import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.board.JalleMexInformation
import com.talnero.talnero.view.DropTableLayout

/**
 * A view dragged over the board from a slot or a boost button: the figure copy (JalleMexLayout)
 * or the bomb (BombView).
 */
interface DragTarget {
    var jalleMexInformation: JalleMexInformation?
    val mainView: View

    fun attach(
        mainBox: ConstraintLayout,
        jalleMexInformation: JalleMexInformation,
        touchImageView: View?,
        dropView: DropTableLayout,
        listener: JalleMexLayout.OnHighlightListener
    )

    fun onDragMove(event: MotionEvent)

    /** The release: places what the preview shows, if anything. */
    fun clearHighlights()
}
