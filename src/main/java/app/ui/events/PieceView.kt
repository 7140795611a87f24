package app.ui.events

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.board.FigureViewFactory
import com.talnero.talnero.R
import com.talnero.talnero.view.DropTableLayout

// Image view of a piece, placed relative to the board
class PieceView(context: Context) : AppCompatImageView(context) {

    /**
     * A generated id lets layouts and lookups reference this view.
     */
    init {
        id = ImageView.generateViewId()
        elevation = 50f
    }

    var rocketAnimation: OneShotAnimation? = null
    lateinit var root: ConstraintLayout
    var sizeOfTheEdge:Int= 0
    lateinit var coordinates: Triple<Int, Int, PieceKind>
    lateinit var tableLayout: DropTableLayout
    lateinit var myViewManager: FigureViewFactory

    enum class PieceKind {
        BASE, MIX, MIX_REVERT, BOMB, BOMB_EMPTY, BOMB_SQUARE, JOKER,
    }

    /** you need tableLayout to know where ( on which ConstraintLayout ) the tile was in the first place */
    fun getStartMarginLeft(): Int {
        val leftMarginOfBoard = root.findViewById<FrameLayout>(R.id.frameBox)!!.left
        val actualStartingPointLeft = leftMarginOfBoard + (tableLayout.parent as ConstraintLayout).left
        val leftMarginOfTile = coordinates.first
        // A joker is 2.5 edges wide and is shifted left by a tenth of that. With an edge of 40,
        // width is 100 and shift is 10. Other kinds are 80 wide with no shift.
        val jokerAdjustment = if (coordinates.third == PieceKind.JOKER) ((2.5 * sizeOfTheEdge).toInt() * 0.1).toInt() else 0
        val tileSizeX = if (coordinates.third == PieceKind.JOKER) (2.5 * sizeOfTheEdge).toInt() else (2 * sizeOfTheEdge)
        // Screen left of the board plus the tile x, minus half the width, centres the piece on the
        // tile.
        val returnValue =  actualStartingPointLeft + leftMarginOfTile - jokerAdjustment - tileSizeX/2
        return returnValue
    }


    /** you need tableLayout to know where ( on which ConstraintLayout ) the tile was in the first place */
    fun getStartMarginTop():Int{
        val topMarginOfFrameLayout = (tableLayout.parent as ConstraintLayout).parent as FrameLayout
        val actualStartingPointTop = (topMarginOfFrameLayout.top + ((tableLayout.parent) as ConstraintLayout).top)
        val topMarginOfTile = coordinates.second + actualStartingPointTop
        // Subtracting its own height puts the piece's bottom edge at the tile point.
        return topMarginOfTile - height
    }

}
