/*
 * Runs a 9x9 tile board as a TableLayout of TableRows whose cell views carry an Int tag, where a
 * positive tag marks a filled cell and 0 or less an empty one. fillBoard or createDarkBoard build
 * the grid. explodeLines, explodeAround, explodeJokers and startMix then change those tags or cell
 * views, call resetTiles to redraw empty cells, place PieceView effect overlays in the root
 * ConstraintLayout through animateObjects, and report scores through Listener. Bomb, joker and mix
 * effects continue in DropStepTask, PairCountNotifier and ShuffleTask, each posted on a Handler
 * with this layout and a shared Ref holder. containsLayout tests whether a piece grid fits
 * anywhere, and showPointsCombo centres a score overlay on the board; initLayoutAndListeners must
 * run before any of these.
 */
package com.talnero.talnero.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import app.board.FigureViewFactory
import com.talnero.talnero.R
import app.ui.events.DropStepTask
import app.ui.events.PairCountNotifier
import app.ui.events.PieceView
import app.ui.events.ShuffleTask
import app.ui.events.ValueComparator
import app.ui.events.ViewRemovalAnimation
import kotlin.jvm.internal.Ref
import app.ui2.ScaleUpOverlayRunnable
import app.ui2.ScoreOverlayView
import app.ui.DialogUtils
import app.ui.SoundPlayer

/**
 * Cells are addressed as getChildAt(row).getChildAt(column), and the fixed 0..8 loops assume the
 * 9x9 grid that fillBoard builds; cells are cast to ImageView wherever their image is changed.
 */
class DropTableLayout(context: Context, attrs: AttributeSet) : TableLayout(context, attrs) {
    /**
     * Container that receives the PieceView effect overlays; each PieceView is also given it.
     */
    lateinit var root: ConstraintLayout

    lateinit var listener: Listener
    /**
     * Multipliers applied to a cleared-cell count: explodeLines uses simple (2) for one line or
     * block and combo (4) for more in mode 1, and boost (4) in mode 2; explodeAround and
     * explodeJokers also use boost.
     */
    val simpleCoefficient = 2
    val comboCoefficient = 4
    val boostCoefficient = 4
    lateinit var myViewManager: FigureViewFactory

    /**
     * Must run before any method that reaches listener, root or myViewManager, since reading an
     * unset lateinit property throws UninitializedPropertyAccessException.
     */
    fun initLayoutAndListeners(listener: Listener, root: ConstraintLayout, viewManager: FigureViewFactory) {
        this.listener = listener
        this.root = root
        this.myViewManager = viewManager
    }

    /** An empty 9x9 board: the score entry and 81 empty cells. */
    fun createDarkBoard() {
        // Entry 0 is never read by fillBoard and all other entries are 0, so myViewManager is not
        // used and each cell becomes a dark view with tag 0.
        fillBoard(List(82) { 0 })
    }

    /**
     * Height of the first row, used as the tile size for overlay positions and sizes; it is 0
     * before the first layout pass, and on a table with no rows getChildAt returns null, so the
     * board must be built first.
     */
    val sizeOfTheEdge: Int get() {
        return getChildAt(0).height
    }

    fun createRow(): TableRow {
        val row = TableRow(context)
        // Height 0 with weight 1 makes the nine rows share the table's height equally.
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)
        row.layoutParams = lp
        return row
    }


    /**
     * Needs at least 82 values; entry 0 is skipped, so cell (row i, column j) reads index i*9+j+1,
     * e.g. row 2, column 3 reads index 22. Positive values become factory-made cell views,
     * anything else a dark cell.
     */
    fun fillBoard(fieldValues: List<Int>) {
        // Old rows are removed so a repeated call replaces the grid instead of appending nine more
        // rows.
        if (childCount > 0) removeAllViews()

        for (i in 0 until 9) {
            val row = createRow()
            for (j in 0 until 9) {
                if (fieldValues[i * 9 + j + 1] > 0)
                    row.addView(
                        myViewManager.createCellView(0, -1, fieldValues[i * 9 + j + 1]),
                        j
                    )
                else row.addView(getDarkViewTable(), j)
            }
            addView(row, i)
        }
    }

    fun getDarkViewTable(): View {
        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.dark_rectangle)
        // Width 0 with weight 1 splits the row evenly among its cells; -1 is MATCH_PARENT for the
        // height.
        imageView.layoutParams = TableRow.LayoutParams(0, -1, 1F)
        imageView.adjustViewBounds = true
        // Tag 0 marks the cell as empty for every tag check in this class.
        imageView.tag = 0
        return imageView
    }

    /**
     * Handles one ring of a bomb blast, with position as (column, row), unlike the (row, column)
     * pairs in explodeJokers. Distance 0 hits the centre cell; a larger distance hits up to four
     * cells that far away on the same row and column. Each hit decrements the cell's tag, and
     * pointsBonusBombs brings in the count of filled cells hit so far.
     */
    fun explodeAround(position: Pair<Int, Int>, distance: Int, pointsBonusBombs: Int) {
        val sizeOfTheEdge = this.sizeOfTheEdge
        val halfTileSize = sizeOfTheEdge / 2

        // Held in an IntRef so the running count can be handed to DropStepTask along with position
        // and distance.
        val pointsBonusNew = Ref.IntRef()
        pointsBonusNew.element = pointsBonusBombs

        val bombExplosionCoordinates = mutableListOf<Triple<Int, Int, PieceView.PieceKind>>()

        if (distance == 0) {
            val image = ((getChildAt(position.second) as TableRow).getChildAt(position.first)) as ImageView
            // Only a filled centre adds to the bonus; the centre is queued as a BOMB overlay
            // either way.
            if ((image.tag as Int) > 0) {
                pointsBonusNew.element++
            }

            // Decrementing an empty cell takes its tag below 0; resetTiles later writes such tags
            // back to 0.
            image.tag = (image.tag as Int).dec()
            if ((image.tag as Int) <= 0) {
                image.setImageResource(R.drawable.transparent_rectangle)
            }
            bombExplosionCoordinates.add(
                Triple(
                    image.left + halfTileSize,
                    getChildAt(position.second).top - halfTileSize,
                    PieceView.PieceKind.BOMB
                )
            )
        } else {
            // Each direction is bounds-checked on its own, so near an edge fewer than four cells
            // are hit; e.g. from column 7 at distance 2 the right-hand target would be column 9
            // and is skipped.
            if (position.first + distance < 9) {
                pointsBonusNew.element += collectBombCoordinates(
                    Pair(position.first + distance, position.second),
                    bombExplosionCoordinates,
                    halfTileSize,
                    sizeOfTheEdge
                )
            }
            if (position.first - distance >= 0) {
                pointsBonusNew.element += collectBombCoordinates(
                    Pair(position.first - distance, position.second),
                    bombExplosionCoordinates,
                    halfTileSize,
                    sizeOfTheEdge
                )
            }
            if (position.second + distance < 9) {
                pointsBonusNew.element += collectBombCoordinates(
                    Pair(position.first, position.second + distance),
                    bombExplosionCoordinates,
                    halfTileSize,
                    sizeOfTheEdge
                )
            }
            if (position.second - distance >= 0) {
                pointsBonusNew.element += collectBombCoordinates(
                    Pair(position.first, position.second - distance),
                    bombExplosionCoordinates,
                    halfTileSize,
                    sizeOfTheEdge
                )
            }
        }
        // Runs before scoring so every tag at or below 0 is back to exactly 0 with the dark image.
        resetTiles()
        if (bombExplosionCoordinates.isNotEmpty()) {
            SoundPlayer.instance?.playSound(3)
            animateObjects(bombExplosionCoordinates, sizeOfTheEdge)
        }
        // The list is empty only when distance is above 0 and all four targets are off the board,
        // which ends the blast: the raw count goes to onCellsCleared and, if positive, is
        // multiplied by boostCoefficient, e.g. 3 filled cells give 12 points for onPointsEarned
        // and onPointsBonus. Otherwise DropStepTask is posted 100 ms later with the same position,
        // distance and shared count.
        if (bombExplosionCoordinates.isEmpty()) {
            listener.onCellsCleared(pointsBonusNew.element)
            if (pointsBonusNew.element > 0) {
                pointsBonusNew.element = pointsBonusNew.element * boostCoefficient
                listener.onPointsEarned(pointsBonusNew.element)
                listener.onPointsBonus(pointsBonusNew.element)
                listener.onBoardChanged()
            }
        } else Handler().postDelayed(
            DropStepTask(
                this,
                position,
                distance,
                pointsBonusNew
            ), 100
        )
    }

    /**
     * Hits one ring cell: a filled cell is queued as BOMB_SQUARE and returns 1, an empty one as
     * BOMB_EMPTY and returns 0, and in both cases its tag is decremented.
     */
    fun collectBombCoordinates(
        position: Pair<Int, Int>,
        bombExplosionCoordinates: MutableList<Triple<Int, Int, PieceView.PieceKind>>,
        halfTileSize: Int,
        partSize: Int
    ): Int {
        var result = 0
        // Position is (column, row), so the row is looked up with position.second.
        val image = ((getChildAt(position.second) as TableRow).getChildAt(position.first)) as ImageView
        if ((image.tag as Int) > 0) {
            // Overlay anchor: half a tile right of the cell's left edge within its row, and half a
            // tile above the row's top within the table.
            bombExplosionCoordinates.add(
                Triple(
                    image.left + halfTileSize,
                    getChildAt(position.second).top - halfTileSize,
                    PieceView.PieceKind.BOMB_SQUARE
                )
            )
            result++
        } else {
            bombExplosionCoordinates.add(
                Triple(
                    image.left + halfTileSize,
                    getChildAt(position.second).top - halfTileSize,
                    PieceView.PieceKind.BOMB_EMPTY
                )
            )
        }

        image.tag = (image.tag as Int).dec()
        if ((image.tag as Int) <= 0) {
            image.setImageResource(R.drawable.transparent_rectangle)
        }

        return result
    }


    /**
     * Clears up to 10 filled cells at random, reports 4 points per cleared cell through
     * onPointsEarned, queues a JOKER overlay on each and posts PairCountNotifier 1230 ms later
     * with the chosen cells. With 10 or fewer filled cells all are taken; on an empty board no
     * points are sent, nothing is animated, and the notifier still receives an empty list.
     */
    fun explodeJokers() {
        val sizeOfTheEdge = this.sizeOfTheEdge
        val listPositionMatches = getListCoordinatesActiveView()
        // Kept in an ObjectRef so the final selection can be handed to PairCountNotifier.
        val selectedPairs = Ref.ObjectRef<MutableList<Pair<Int, Int>>>()
        selectedPairs.element = mutableListOf()
        if (listPositionMatches.size <= 10) {
            // The chosen cells are set to 0 and redrawn dark before their overlays are built.
            clearCoordinates(listPositionMatches)
            selectedPairs.element = listPositionMatches
        } else {
            // Shuffling the index range and taking 10 picks 10 distinct cells, e.g. 10 of 25
            // filled cells with no repeats.
            val newListPositionMatches = mutableListOf<Pair<Int, Int>>()
            (0 until listPositionMatches.size).shuffled().take(10)
                .forEach { num -> newListPositionMatches.add(listPositionMatches[num]) }
            clearCoordinates(newListPositionMatches)
            selectedPairs.element = newListPositionMatches
        }
        if (selectedPairs.element.size > 0) {
            listener.onPointsEarned(selectedPairs.element.size * boostCoefficient)
        }
        val myList = mutableListOf<Triple<Int, Int, PieceView.PieceKind>>()

        if (selectedPairs.element.size > 1) {
            // Pairs here are (row, column), as returned by getListCoordinatesActiveView; their
            // order is set by ValueComparator.
            selectedPairs.element.sortWith(ValueComparator<Any>())
        }
        selectedPairs.element.forEach { it ->
            val tableRow = (getChildAt(it.first) as TableRow)
            tableRow.height
            val tableCell = tableRow.getChildAt(it.second)
            val x = tableCell.left + sizeOfTheEdge / 2
            // The joker anchor sits a full tile above the row top, where the other effects use
            // half a tile; its overlay is also 2.5 tiles wide rather than 2.
            val y = tableRow.top - sizeOfTheEdge
            myList.add(Triple(x, y, PieceView.PieceKind.JOKER))
        }
        animateObjects(myList, sizeOfTheEdge)
        Handler().postDelayed(
            PairCountNotifier(
                selectedPairs,
                this
            ), 1230
        )
    }

    /**
     * Each (row, column) cell's tag is set to 0, then resetTiles gives those cells the dark image
     * before onBoardChanged is sent.
     */
    fun clearCoordinates(listPositionMatches: List<Pair<Int, Int>>) {
        listPositionMatches.forEach { it ->
            val tableRow = getChildAt(it.first) as TableRow
            val tableCell = tableRow.getChildAt(it.second)
            tableCell.tag = 0
        }
        resetTiles()
        listener.onBoardChanged()
    }

    /**
     * Creates one PieceView per (x, y, kind) entry, adds it to root, pins its top and left edges
     * to root with margins computed by the PieceView, and gives it a ViewRemovalAnimation
     * background chosen by kind. JOKER views are 2.5 tiles square and the rest 2 tiles; with a 100
     * px tile that is 250 px or 200 px.
     */
    fun animateObjects(
        myList: MutableList<Triple<Int, Int, PieceView.PieceKind>>,
        sizeOfTheEdge: Int
    ) {
        val list = mutableListOf<PieceView>()

        myList.forEach {
            val newView =
                PieceView(context)
            newView.myViewManager = myViewManager
            newView.coordinates = it
            newView.sizeOfTheEdge = sizeOfTheEdge
            newView.root = root
            newView.tableLayout = this

            newView.layoutParams = if (newView.coordinates.third == PieceView.PieceKind.JOKER) {
                val newSize = (newView.sizeOfTheEdge * 2.5).toInt()
                ConstraintLayout.LayoutParams(newSize, newSize)
            } else {
                ConstraintLayout.LayoutParams(
                    newView.sizeOfTheEdge * 2,
                    newView.sizeOfTheEdge * 2
                )
            }
            // Added before the ConstraintSet is cloned and applied, since applyTo only updates
            // views that are already children of root.
            newView.root!!.addView(newView)


            val applyConstraintSet = ConstraintSet()
            applyConstraintSet.clone(newView.root)
            applyConstraintSet.connect(
                newView.id, ConstraintSet.TOP,
                newView.root!!.id, ConstraintSet.TOP,
                newView.getStartMarginTop()
            )
            applyConstraintSet.connect(
                newView.id, ConstraintSet.LEFT,
                newView.root!!.id, ConstraintSet.LEFT,
                newView.getStartMarginLeft()
            )
            applyConstraintSet.applyTo(newView.root)

            // Each kind has its own frame drawable; the new view is passed to ViewRemovalAnimation
            // both as the view to animate and as its host.
            when (newView.coordinates.third) {
                PieceView.PieceKind.BASE -> {
                    newView.rocketAnimation = ViewRemovalAnimation(
                        newView,
                        newView,
                        newView.resources.getDrawable(R.drawable.anim1_object_base)
                    )
                }
                PieceView.PieceKind.MIX -> {
                    newView.rocketAnimation = ViewRemovalAnimation(
                        newView,
                        newView,
                        newView.resources.getDrawable(R.drawable.anim2_object_mix)
                    )
                }
                PieceView.PieceKind.MIX_REVERT -> {
                    newView.rocketAnimation = ViewRemovalAnimation(
                        newView,
                        newView,
                        newView.resources.getDrawable(R.drawable.anim2_object_mix_revert)
                    )
                }
                PieceView.PieceKind.BOMB -> {
                    newView.rocketAnimation = ViewRemovalAnimation(
                        newView,
                        newView,
                        newView.resources
                            .getDrawable(R.drawable.anim3_object_exsplotion_bomb)
                    )
                }
                PieceView.PieceKind.BOMB_EMPTY -> {
                    newView.rocketAnimation =
                        ViewRemovalAnimation(
                            newView,
                            newView,
                            newView.resources
                                .getDrawable(R.drawable.anim4_object_exsplotion_empty2)
                        )
                }
                PieceView.PieceKind.BOMB_SQUARE -> {
                    newView.rocketAnimation =
                        ViewRemovalAnimation(
                            newView,
                            newView,
                            newView.resources
                                .getDrawable(R.drawable.anim5_object_exsplotion_square)
                        )
                }
                PieceView.PieceKind.JOKER -> {
                    newView.rocketAnimation = ViewRemovalAnimation(
                        newView,
                        newView,
                        newView.resources.getDrawable(R.drawable.anim6_object_dj)
                    )
                }
            }

            newView.background = newView.rocketAnimation
            list.add(newView)
        }
        // Started in a second pass, so all overlays from one call begin only after every one of
        // them has been added.
        list.forEach { it ->
            it.rocketAnimation!!.start()
        }
    }

    // Mode 1 scores with the simple or combo coefficient, mode 2 with the boost coefficient.
    fun explodeLines(mode: Int): Int {
        // Snapshot of all tags as [row][column]; the fullness checks read only this copy, so
        // decrements made while clearing cannot change which lines or blocks count as full.
        val allFieldValues = arrayOfNulls<Array<Int?>>(9)
        var eCount = 0
        val newChildCount = this.childCount
        for (j in 0 until newChildCount) {
            val tableRow = this.getChildAt(j) as TableRow
            val newArray = arrayOfNulls<Int>(9)
            val newTableRowCount = tableRow.childCount
            for (k in 0 until newTableRowCount) {
                val newTableCell =
                    tableRow.getChildAt(k)
                        .getTag() as Int
                newArray[k] = newTableCell
            }
            allFieldValues[eCount++] = newArray
        }


        val comboFillPattern = Array(9) { BooleanArray(9) }
        var verticalIndex = -1
        var horizontalIndex = -1
        var fillHorizontalCount = 0
        //Find all full cells
        for (k in 0 until 9) {
            // Pass k checks row k and column k together and stops early once both have an empty
            // cell.
            var setHorizontal = true
            var setVertical = true
            for (i in 0 until 9) {
                if (setHorizontal && allFieldValues[k]!![i]!! <= 0) setHorizontal =
                    false
                if (setVertical && allFieldValues[i]!![k]!! <= 0) setVertical =
                    false
                if (!setHorizontal && !setVertical) break
            }
            // fillHorizontalCount counts full rows and full columns together. For the first full
            // line, (verticalIndex, horizontalIndex) becomes its middle cell as (row, column): row
            // k gives (k, 4), column k gives (4, k).
            if (setHorizontal) {
                fillHorizontalCount++
                if (fillHorizontalCount == 1) {
                    horizontalIndex = 4
                    verticalIndex = k
                }
                // The pattern is boolean, so a cell in both a full row and a full column is
                // cleared once, e.g. a crossing row and column clear 17 cells, not 18.
                for (i in 0 until 9)
                    comboFillPattern[k][i] = setHorizontal
            }
            if (setVertical) {
                fillHorizontalCount++
                if (fillHorizontalCount == 1) {
                    verticalIndex = 4
                    horizontalIndex = k
                }
                for (i in 0 until 9)
                    comboFillPattern[i][k] = setVertical
            }
        }

        //Find all square full cells
        var comboSquareResult = 0
        var verticalIndexSquad = -1
        var horizontalIndexSquad = -1


        //Check a square by square
        var beforeVerticalSquadIndex = 0
        var beforeHorizontalSquadIndex = 0
        var beforeVerticalSquadIndexEdge = 6
        var beforeHorizontalSquadIndexEdge = 6
        // k steps over the column starts 0, 3, 6 and j over the row starts, giving the nine 3x3
        // blocks; a block is full only if all nine of its cells are positive.
        for (k in beforeVerticalSquadIndex..beforeVerticalSquadIndexEdge step 3) {
            for (j in beforeHorizontalSquadIndex..beforeHorizontalSquadIndexEdge step 3) {
                var setVerticalHorizontal = true
                square@ for (i in k..(k + 2)) {
                    for (h in j..(j + 2)) {
                        if (allFieldValues[h]!![i]!! <= 0) {
                            setVerticalHorizontal = false
                            break@square
                        }
                    }
                }

                //Set marks for square
                if (setVerticalHorizontal) {
                    comboSquareResult++
                    if (comboSquareResult == 1) {
                        // For the first full block, verticalIndexSquad is its middle column k + 1
                        // and horizontalIndexSquad its middle row j + 1.
                        verticalIndexSquad = k + 1
                        horizontalIndexSquad = j + 1
                    }
                    for (i in k..(k + 2)) {
                        for (h in j..(j + 2)) {
                            comboFillPattern[h][i] = setVerticalHorizontal
                        }
                    }
                }
            }
        }


        //delete full cells
        var sum = 0
        val totalSize = sizeOfTheEdge
        val halfTileSize = totalSize / 2
        val bombExplosionCoordinates = mutableListOf<Triple<Int, Int, PieceView.PieceKind>>()

        // Each marked cell is decremented once, counted in sum and queued as a BASE overlay; a
        // cell still above 0 keeps its image.
        for (k in 0 until this.childCount) {
            val tableRow = this.getChildAt(0) as TableRow
            for (j in 0 until tableRow.childCount) {
                if (comboFillPattern[k][j]) {
                    ++sum
                    val newImageView = (this.getChildAt(k) as TableRow).getChildAt(j) as ImageView
                    val newTileVal = (newImageView.tag as Int).dec()
                    newImageView.tag = newTileVal
                    if (newTileVal <= 0)
                        newImageView.setImageResource(R.drawable.transparent_rectangle)

                    val tempTable = (this.getChildAt(k) as TableRow)
                    (tempTable.height)
                    bombExplosionCoordinates.add(
                        Triple(
                            tempTable.getChildAt(j).left + halfTileSize,
                            tempTable.top - halfTileSize,
                            PieceView.PieceKind.BASE
                        )
                    )
                }
            }
        }
        // Normalises the cleared tags to 0 and shows the dark image on them before the overlays
        // start.
        resetTiles()
        if (bombExplosionCoordinates.isNotEmpty()) {
            animateObjects(bombExplosionCoordinates, totalSize)
        }
        // In mode 1 more than one line or block multiplies by comboCoefficient, otherwise by
        // simpleCoefficient, and the result goes to onSimpleBonus; mode 2 multiplies by
        // boostCoefficient for onPointsEarned; any other mode leaves the raw cell count. E.g. one
        // full row in mode 1 gives 9 x 2 = 18, a crossing row and column 17 x 4 = 68.
        if (sum > 0) {
            SoundPlayer.instance?.playSound(11)
            when (mode) {
                1 -> {
                    if (fillHorizontalCount + comboSquareResult > 1) {
                        sum *= comboCoefficient
                    } else sum *= simpleCoefficient
                    listener.onSimpleBonus(sum)
                }
                2 -> {
                    sum *= boostCoefficient
                    listener.onPointsEarned(sum)
                }
            }

            // The reported cell is the single line's middle cell, else the single block's centre;
            // it stays (-1, -1) when neither count is exactly 1.
            var verIndex = -1
            var horIndex = -1
            if (fillHorizontalCount == 1) {
                verIndex = verticalIndex
                horIndex = horizontalIndex
            } else if (comboSquareResult == 1) {
                verIndex = verticalIndexSquad
                horIndex = horizontalIndexSquad
            }


            // More than one line or block goes to onComboBonus without a position; a single one
            // goes to onLineCleared with it.
            if (fillHorizontalCount + comboSquareResult > 1) {
                listener.onComboBonus(sum)
            } else listener.onLineCleared(sum, verIndex, horIndex)
        }
        // Returns the multiplied score, or 0 when nothing was full.
        return sum
    }

    /**
     * Lists every filled cell as (row, column), row by row and left to right within a row.
     */
    private fun getListCoordinatesActiveView(): MutableList<Pair<Int, Int>> {
        val listActiveViews = mutableListOf<Pair<Int, Int>>()
        for (i in 0 until 9) {
            for (k in 0 until 9) {
                val tableRow = (getChildAt(i) as TableRow)
                val tableCell = tableRow.getChildAt(k)
                if ((tableCell.tag as Int) > 0) {
                    listActiveViews.add(Pair(i, k))
                }
            }
        }
        return listActiveViews
    }

    /**
     * Moves every filled cell view off the board: each is detached from its row, replaced at the
     * same index by a dark cell with tag 0, and added to the returned list, scanning each row from
     * right to left. A MIX overlay is queued for each moved cell.
     */
    private fun getListViewActiveView(): MutableList<View> {
        val listActiveViews = mutableListOf<View>()
        val myList = mutableListOf<Triple<Int, Int, PieceView.PieceKind>>()
        val size = sizeOfTheEdge
        for (i in 0 until 9) {
            for (k in 8 downTo 0) {
                val tableRow = (getChildAt(i) as TableRow)
                val tableCell = tableRow.getChildAt(k)
                if ((tableCell.tag as Int) > 0) {
                    val tableCell2 = (getChildAt(i) as TableRow).getChildAt(k)
                    (tableCell2.parent as ViewGroup).removeView(tableCell2)
                    listActiveViews.add(tableCell2)
                    myList.add(
                        Triple(
                            tableCell2.left + (size / 2),
                            getChildAt(i).top - (size / 2),
                            PieceView.PieceKind.MIX
                        )
                    )
                    (getChildAt(i) as TableRow).addView(getDarkViewTable(), k)
                }
            }
        }
        if (myList.isNotEmpty()) animateObjects(myList, size)
        return listActiveViews
    }

    /**
     * Sets every cell back to full opacity; any cell with tag 0 or below gets the dark image and
     * its tag set to exactly 0, undoing the negative values left by decrements.
     */
    fun resetTiles() {
        for (i in 0 until 9) {
            val tableRow = getChildAt(i) as TableRow
            for (k in 0 until 9) {
                val tableCell =
                    tableRow.getChildAt(k)
                tableCell.alpha = 1f
                if ((tableRow.getChildAt(k).tag as Int) <= 0) {
                    (tableRow.getChildAt(k) as ImageView).setImageResource(R.drawable.dark_rectangle)
                    tableRow.getChildAt(k).tag = 0
                }
            }
        }
    }

    // Returns true if the given piece fits somewhere on the board without overlapping filled cells.
    fun containsLayout(tableLayout: TableLayout): Boolean {
        var mid = false

        // First outer loop for i
        var i = 0
        // Tries each top-left offset where the piece's rows fit: a 2-row, 3-column piece gives i
        // in 0..7 and j in 0..6, 56 placements. The piece's width comes from its first row, and
        // the board's row count also serves as its width, which holds for the 9x9 grid.
        while (i <= childCount - tableLayout.childCount) {

            val tableRow = tableLayout.getChildAt(0)
            // A piece with no rows gives null here, so no placement is tried and false is
            // returned.
            if (tableRow != null) {

                // Second outer loop for j
                var j = 0
                while (j <= childCount - (tableRow as TableRow).childCount) {
                    var helper = false
                    // A placement collides if any cell is positive on both the board and the
                    // piece; the first placement without a collision ends both loops and returns
                    // true.
                    for (k in 0 until tableLayout.childCount) {
                        var worked = false
                        for (l in 0 until tableRow.childCount) {
                            // An exception for one cell, such as a missing view or a non-Int tag,
                            // is swallowed and that cell counts as not overlapping.
                            try {
                                if (((getChildAt(i + k) as TableRow)
                                        .getChildAt(j + l)
                                        .getTag() as Int) > 0 && ((tableLayout.getChildAt(k) as TableRow)
                                        .getChildAt(l)
                                        .getTag() as Int) > 0
                                ) {
                                    worked = true
                                    break
                                }
                            } catch (ignored: Exception) {

                            }
                        }
                        if (worked) {
                            helper = true
                            break
                        }
                    }
                    if (!helper) {
                        mid = true
                        break
                    }
                    j++
                }
                if (mid) break
            }
            i++
        }
        return mid
    }

    /**
     * onSimpleBonus receives mode-1 line scores, onComboBonus and onLineCleared the final line or
     * block result, onPointsEarned boost-scaled points, and onCellsCleared the raw bomb hit count.
     */
    interface Listener {
        fun onPointsEarned(points: Int)
        fun onPointsBonus(points: Int)
        fun onMixStarted()
        fun onBoardChanged()
        fun onCellsCleared(num: Int)
        fun onSimpleBonus(sum: Int)
        fun onComboBonus(sum: Int)
        fun onLineCleared(sum: Int, verticalIndex: Int, horizontalIndex: Int)
    }

    companion object {
        /**
         * Tag value of an empty cell, the same 0 that getDarkViewTable and resetTiles write.
         */
        const val EMPTY_TAG = 0
    }

    /**
     * Lifts every filled cell off the board with MIX overlays and, only if at least one was
     * lifted, sends onMixStarted and posts ShuffleTask 630 ms later with the lifted views in a
     * shared ObjectRef; an empty board does nothing.
     */
    fun startMix() {
        val pieViewList = Ref.ObjectRef<MutableList<View>>()
        pieViewList.element = getListViewActiveView()
        if (pieViewList.element.isNotEmpty()) {
            listener.onMixStarted()
            val handler = Handler()
            handler.postDelayed(
                ShuffleTask(
                    this,
                    pieViewList
                ), 630
            )
        }
    }

    /**
     * Shows a "+points" overlay from custom_combo_view, 316 x 117 dp, centred on this board inside
     * root. The placement casts this layout's parent to ConstraintLayout and that one's parent to
     * FrameLayout, so any other hierarchy throws ClassCastException.
     */
    fun showPointsCombo(points: Int, root: ConstraintLayout) {
        var comboPoints=points
        val container = ScoreOverlayView(context)
        container.points = points
        container.parentView = this
        container.mainBox = root
        // With container as root, View.inflate attaches the inflated views to it and returns
        // container itself.
        val layout = LinearLayout.inflate(
            container.context,
            R.layout.custom_combo_view, container
        )
        container.pointsText = layout.findViewById<TextView>(R.id.points)
        container.textCombo = layout.findViewById(R.id.textCombo)
        // Only the points line is shown; the combo label is hidden.
        container.textCombo!!.visibility = View.GONE
        container.pointsText?.text = "+$comboPoints"
        // A generated id is needed for the ConstraintSet connections below.
        container.id = ViewCompat.generateViewId()

        // Index 0 puts it first in root's child order; the elevation of 100 set below still draws
        // it above its siblings.
        root.addView(container, 0)
        val sucLayoutWidth = DialogUtils.dpToPx(316f, container.context).toInt()
            val sucLayoutHeight = DialogUtils.dpToPx(117f, container.context).toInt()
            val parentLayout = container.parentView!!
            val parentWidth = parentLayout.width
            val parentConstr = parentLayout.parent as ConstraintLayout
            val parentConstrStart = parentConstr.left
            val shadowBox = parentConstr.parent as FrameLayout
            val shadowBoxLeft = shadowBox.left
            // Left margin is the parents' lefts plus half the board width minus half the overlay
            // width; e.g. lefts 40, board 900 px and overlay 948 px give 40 + 450 - 474 = 16.
            val margin = (parentConstrStart + shadowBoxLeft) + parentWidth / 2 - sucLayoutWidth / 2

            val parentConstrTop = (container.parentView?.parent as ConstraintLayout).top
            val shadowBoxTop = shadowBox.top
            // The top margin also uses half the board's width, so the overlay is centred
            // vertically on the board only while the board is square.
            val marginTop =
                parentConstrTop + shadowBoxTop + parentWidth / 2 - sucLayoutHeight / 2

            container.elevation = 100f
            val applyConstraintSet = ConstraintSet()
            applyConstraintSet.clone(container.mainBox)

            applyConstraintSet.connect(
                container.id,
                ConstraintSet.TOP,
                container.mainBox.id,
                ConstraintSet.TOP,
                marginTop
            )
            applyConstraintSet.connect(
                container.id,
                ConstraintSet.LEFT,
                container.mainBox.id,
                ConstraintSet.LEFT,
                margin
            )
            applyConstraintSet.applyTo(container.mainBox)
            // ScaleUpOverlayRunnable is posted to the view's message queue, so it runs on a later
            // main-thread pass rather than inside this call.
            layout.post(
                ScaleUpOverlayRunnable(
                    container,
                    root,
                )
            )
    }
}
