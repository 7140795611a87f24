/*
 * Swaps waiting views into chosen board cells after the shuffle animation, then lets the board
 * settle. It walks the 9x9 grid in row order, so the first view goes to the earliest chosen cell.
 */
package app.ui.events

import android.view.View
import android.widget.TableRow
import com.talnero.talnero.view.DropTableLayout
import kotlin.jvm.internal.Ref

class RefillTask(private val tableLayout: DropTableLayout, private val listViewFull: Ref.ObjectRef<MutableList<View>>, private val randomListToPair: List<Pair<Int, Int>>) : Runnable {
    override fun run() {
        // This is the shared ObjectRef's list, so removeFirst empties the caller's list. It must
        // hold at least one view per chosen cell.
        val newListViewFull = listViewFull.element
        for (tableIndex in 0 until 9)
            for (tableElementIndex in 0 until 9) {
                // each chosen cell gets the next waiting view
                val isRandomlyChosenElement = randomListToPair.any { it.first == tableIndex && it.second == tableElementIndex }
                if (isRandomlyChosenElement) {
                    val relativeLayout: TableRow = tableLayout.getChildAt(tableIndex) as TableRow
                    relativeLayout.removeViewAt(tableElementIndex)
                    val relativeLayout2: TableRow = tableLayout.getChildAt(tableIndex) as TableRow
                    newListViewFull.removeFirst().also { relativeLayout2.addView(it, tableElementIndex) }
                }
            }
        // Resetting tiles, exploding lines and notifying the listener happen only after every
        // swap, so all three see the full board.
        tableLayout.resetTiles()
        tableLayout.explodeLines(2)
        tableLayout.listener?.onBoardChanged()
    }
}
