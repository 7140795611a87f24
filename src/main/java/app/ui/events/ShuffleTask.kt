/*
 * Picks one random cell per waiting view, animates pieces over those cells and schedules
 * RefillTask to place the views. The cells are sorted so their row-major order matches the order
 * in which RefillTask consumes views.
 */
package app.ui.events

import android.os.Handler
import android.view.View
import android.widget.TableRow
import com.talnero.talnero.view.DropTableLayout
import kotlin.jvm.internal.Ref

class ShuffleTask(private val tableLayout: DropTableLayout, private val listViewFull: Ref.ObjectRef<MutableList<View>>) : Runnable {
    override fun run() {
        // The first row's height serves as the cell size.
        val size = tableLayout.getChildAt(0).height
        // pick one random cell of the 9x9 board per waiting view, then put them in board order
        val randomNumbers = (0 until 81).toMutableList()
        randomNumbers.shuffle()
        // take caps the count at 81.
        val randomNumbersTaken = randomNumbers.take(listViewFull.element.size)
        val randomNumbers2 = when (randomNumbersTaken.size) {
            0 -> {
                listOf<Int>()
            }
            1 -> {
                randomNumbersTaken
            }
            else -> {
                val arrayOfNulls = randomNumbersTaken.toTypedArray()
                arrayOfNulls.sort()
                arrayOfNulls.asList()
            }
        }
        val randomListToPair: MutableList<Pair<Int, Int>> = mutableListOf()
        for (i in randomNumbers2) {
            // 40 becomes row 4, column 4.
            randomListToPair.add(Pair(i / 9, i % 9))
        }
        val cellHalfMargin = size / 2
        val listOfPairs: MutableList<Triple<Int, Int, PieceView.PieceKind>> = mutableListOf()
        for (position in randomListToPair) {
            val rowView = tableLayout.getChildAt(position.first)
            val relativeLayout: TableRow = rowView as TableRow
            // With size 100, left 300 and top 400, the point is (350, 350).
            listOfPairs.add(Triple(relativeLayout.getChildAt(position.second).left+cellHalfMargin,relativeLayout.top-cellHalfMargin,PieceView.PieceKind.MIX_REVERT))
        }
        tableLayout.animateObjects(listOfPairs,size)
        // The 600 ms delay lets the animation play before the swap.
        Handler().postDelayed( RefillTask(tableLayout, listViewFull, randomListToPair), 600L )
    }
}
