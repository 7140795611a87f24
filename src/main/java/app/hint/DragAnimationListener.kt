/*
 * Listens to a drag animation and moves a hint shape over a board, with a finger image following
 * it and a preview of where the shape would land. Each frame, the host's bounds are shifted by the
 * animated translation. The finger's constraints move by the same step, and the new top-left
 * corner is checked against the board area and mapped to a cell. When the cell changes, the old
 * preview is cleared through resetTiles. If the shape's filled cells fit, they are shaded and any
 * full rows, columns or 3x3 boxes are dimmed. host carries the shared state (lastTouchX/Y,
 * lastCoordinatesOfTheFirstElement) between frames.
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

class DragAnimationListener(
    val host: FigureHintView,
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The animator must carry Float values named "translationX" and "translationY", or the casts
     * below throw. Only the host's layout bounds plus the translation are used, so the host's own
     * left/top/right/bottom are taken as the drag origin.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val newLeft: Int = host.left + (animation.getAnimatedValue("translationX") as Float).toInt()
        val newTop: Int = host.top + (animation.getAnimatedValue("translationY") as Float).toInt()
        val newRight: Int = host.right + (animation.getAnimatedValue("translationX") as Float).toInt()
        val newBottom: Int = host.bottom + (animation.getAnimatedValue("translationY") as Float).toInt()

        // A frame whose four shifted edges are all zero is ignored.
        if (newLeft != 0 || newTop != 0 || newRight != 0 || newBottom != 0) {
            //если позиция изменилась с прошлого обновления
            if (newLeft != host.lastTouchX || newTop != host.lastTouchY) {
                //меняем позицию пальца
                host.imgFinger?.let {
                    // The delta is last minus new, so subtracting it from the margin moves the
                    // finger by new minus last. For example, last 100 and new 112 give delta -12,
                    // and the left margin grows by 12.
                    val deltaX: Int = host.lastTouchX - newLeft
                    val deltaY: Int = host.lastTouchY - newTop

                    // Cloning mainBox first keeps all its other constraints, so only the finger's
                    // top and left links are replaced when applying.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(host.mainBox)
                    // Pins the finger's top and left to mainBox's top and left with a computed margin.
                    constraintSet.connect(it.id, ConstraintSet.TOP,
                        host.mainBox!!.id, ConstraintSet.TOP, ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - deltaY)
                    constraintSet.connect(it.id, ConstraintSet.LEFT,
                        host.mainBox!!.id, ConstraintSet.LEFT, ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - deltaX)
                    constraintSet.applyTo(host.mainBox)
                }
                // These are stored after the finger moves, so the next frame's delta is measured
                // from this frame.
                host.lastTouchX = newLeft
                host.lastTouchY = newTop

                //проверка, что пользователь начинает рисовать фигуру
                val deltaEdge: Int = host.dropView!!.sizeOfTheEdge / 2
                // Positions are summed up through the parent ConstraintLayout and its FrameLayout
                // parent, so the bounds are in the same space as the host's edges.
                val parentTop: Int = ((host.dropView!!.parent as ConstraintLayout).parent as FrameLayout).top
                val minY: Int = host.dropView!!.top + (host.dropView!!.parent as ConstraintLayout).top + parentTop
                val maxY: Int = (host.dropView!!.parent as ConstraintLayout).bottom + parentTop - 8
                val minX: Int = (host.dropView!!.parent as ConstraintLayout).left
                val maxX: Int = (host.dropView!!.parent as ConstraintLayout).right - 8

                // Half a cell of slack is allowed on each side. With sizeOfTheEdge 40 and minX 16,
                // newLeft down to -4 still counts as over the board.
                if (minX - deltaEdge <= newLeft && minY - deltaEdge <= newTop &&
                    maxX + deltaEdge >= newRight && maxY + deltaEdge >= newBottom
                ) {
                    // Stays null when no cell matches, and that null is then treated as "no cell
                    // under the shape".
                    var newCoordinatesOfTheFirstElement: Pair<Int, Int>? = null
                    try {
                        //определение места в таблице
                        val edge: Int = host.dropView!!.sizeOfTheEdge
                        val minYParentLayout: Int = ((host.dropView!!.parent as ConstraintLayout).parent as FrameLayout).top +
                                (host.dropView!!.parent as ConstraintLayout).top + host.dropView!!.top
                        val minXParentLayout: Int = (host.dropView!!.parent as ConstraintLayout).left

                        // The skip condition reduces to newTop > rowTop + edge/2, so the first row
                        // whose top plus half a cell is at or below newTop is chosen. With row
                        // offsets 0, 40, 80, edge 40 and newTop 55 past the board top, row 0 is
                        // skipped (55 > 20) and row 1 is taken (55 <= 60).
                        for (row in 0 until host.dropView!!.childCount) {
                            //пропускаем ряд, если верх фигуры ниже верхней половины ряда
                            if (newTop > minYParentLayout + host.dropView!!.getChildAt(row).top &&
                                (newTop < minYParentLayout + host.dropView!!.getChildAt(row).top ||
                                        newTop > minYParentLayout + host.dropView!!.getChildAt(row).top + edge / 2)
                            ) continue

                            val tableRow: TableRow = host.dropView!!.getChildAt(row) as TableRow
                            for (column in 0 until tableRow.childCount) {
                                // Together with the check below, this picks the first column where
                                // newLeft <= columnLeft + edge/2, which is the same half-cell
                                // snapping used for rows.
                                val isOnThisPartX: Boolean = newLeft >= minXParentLayout + tableRow.getChildAt(column).left
                                        && newLeft <= minXParentLayout + tableRow.getChildAt(column).left + edge / 2

                                if (newLeft <= minXParentLayout + tableRow.getChildAt(column).left || isOnThisPartX) {
                                    newCoordinatesOfTheFirstElement =
                                        Pair(column, row)
                                    break
                                }
                            }
                            // If the chosen row has no matching column, later rows are tried with
                            // the same column test.
                            if (newCoordinatesOfTheFirstElement != null) break
                        }
                    } catch (e: Exception) {
                        // Any exception while scanning, such as a child that isn't a TableRow,
                        // leaves no cell selected.
                        Log.wtf("", "")
                        newCoordinatesOfTheFirstElement = null
                    }
                    //если пришли в другую ячейку
                    if (host.lastCoordinatesOfTheFirstElement != newCoordinatesOfTheFirstElement) {
                        //отменяем прошлое рисование
                        if (host.lastCoordinatesOfTheFirstElement != null) {
                            // Only an existing preview is cleared.
                            host.dropView!!.resetTiles()
                        }

                        // This is stored even when it is null, so coming back to any cell later
                        // counts as a change and redraws the preview.
                        host.lastCoordinatesOfTheFirstElement = newCoordinatesOfTheFirstElement
                        //рисуем фигуру
                        // With no cell under the shape, clearing the old preview is all there is to do.
                        val newCoords: Pair<Int, Int> = newCoordinatesOfTheFirstElement ?: return

                        //проверка врезания в преграды перед рисованием
                        var isFreeSpassForShape: Boolean = true
                        // host's children are the shape's rows and a tag > 0 marks a filled shape
                        // cell. A board cell with tag > 0 is occupied, and the shape is refused if
                        // any filled shape cell lands on one.
                        for (i in 0 until host.childCount) {
                            if (!isFreeSpassForShape) break
                            // Shape rows that fall below the last board row get null from
                            // getChildAt and are skipped.
                            val rows: TableRow = host.getChildAt(i) as TableRow
                            val tiledRow: TableRow = host.dropView!!.getChildAt(
                                newCoords.second + i
                            ) as TableRow? ?: continue
                            for (f in 0 until rows.childCount) {
                                //если там на обрисованной плашке что-то есть
                                //a если там, где мы хотим нарисовать фигуру, уже что-то есть
                                if ((tiledRow.getChildAt(newCoords.first + f).tag as Int) > 0 &&
                                    (rows.getChildAt(f).tag as Int) > 0
                                ) {
                                    isFreeSpassForShape = false
                                    break
                                }
                            }
                        }

                        //если ничего не мешает поставить фигуру
                        if (isFreeSpassForShape) {
                            //рисуем фигурку
                            for (i in 0 until host.childCount) {
                                val rows: TableRow = host.getChildAt(i) as TableRow
                                val tiledRow: TableRow = host.dropView!!.getChildAt(
                                    newCoords.second + i
                                ) as TableRow? ?: continue


                                for (f in 0 until rows.childCount) {
                                    // Only filled shape cells are drawn. Empty ones leave the
                                    // board cell as it is.
                                    if ((rows.getChildAt(f).tag as Int) <= 0) continue

                                    val img = tiledRow.getChildAt(newCoords.first + f) as ImageView
                                    img.setImageResource(R.drawable.shadow_dark_rectangle)
                                    // The negated tag marks a preview cell. Later "> 0" checks
                                    // don't count it as occupied, but the "== 0" full-line checks
                                    // treat it as filled.
                                    val newCoordinatesOfTheChild = (rows.getChildAt(f).tag as Int) * (-1)
                                    tiledRow.getChildAt(newCoords.first + f).tag = newCoordinatesOfTheChild
                                }
                            }

                            //проверка и закраска новых полных линий
                            for (row in 0 until host.dropView!!.childCount) {
                                // The row count is also used as the column count, so the board is
                                // taken to be square.
                                var canColorInTheLine = true

                                for (cell in 0 until host.dropView!!.childCount) {
                                    if (canColorInTheLine && ((host.dropView!!
                                                .getChildAt(row) as TableRow
                                            ).getChildAt(cell).tag as Int) == 0) {
                                        canColorInTheLine = false
                                    }
                                }
                                //закрашивание линий в случае успеха
                                if (canColorInTheLine) {
                                    // A full row, counting preview cells, is dimmed to 20% alpha
                                    // as a hint.
                                    for (cell in 0 until host.dropView!!.childCount) {
                                        (host.dropView!!.getChildAt(row) as TableRow).getChildAt(cell)
                                            .alpha = 0.2f
                                    }
                                }
                            }

                            //проверка и закраска новых полных столбцов
                            for (column in 0 until host.dropView!!.childCount) {
                                // Columns are scanned the same way as rows: each column is full
                                // only if no row has a zero tag at that index.
                                var canColorInTheColumn = true

                                for (cell in 0 until host.dropView!!.childCount) {
                                    if (canColorInTheColumn && ((host.dropView!!
                                                .getChildAt(cell) as TableRow
                                            ).getChildAt(column).tag as Int) == 0) {
                                        canColorInTheColumn = false
                                    }
                                }
                                //закрашивание обнаруженных полных столбцов
                                if (canColorInTheColumn) {
                                    for (cell in 0 until host.dropView!!.childCount) {
                                        (host.dropView!!.getChildAt(cell) as TableRow).getChildAt(column)
                                            .alpha = 0.2f
                                    }
                                }
                            }

                            //проверка и закраска новых полных квадратов
                            //первый ряд
                            for (rowFirst in 0..8 step 3) {
                                //первая колонка
                                for (columnFirst in 0..8 step 3) {
                                    //возможность проверять точку в этой области
                                    var canColorInTheArea = true

                                    //проверка данных из известной нам области
                                    areaCheck@ for (rowAnother in rowFirst..rowFirst + 2) {
                                        // Breaking to areaCheck stops both loops at the first
                                        // empty cell.
                                        for (columnAnother in columnFirst..columnFirst + 2) {
                                            //если клеточка пуста
                                            if (((host.dropView!!
                                                        .getChildAt(rowAnother) as TableRow
                                                    ).getChildAt(columnAnother).tag as Int) == 0) {
                                                canColorInTheArea = false
                                                //выводим из двух циклов
                                                break@areaCheck
                                            }
                                        }
                                    }

                                    //когда проверка окончена и в этой области закрашивание условлено
                                    if (canColorInTheArea) {
                                        //рисуем этот прямоугольник
                                        for (rowAnother in rowFirst..rowFirst + 2) {
                                            // Only blocks with no zero-tagged cell are dimmed.
                                            for (columnAnother in columnFirst..columnFirst + 2) {
                                                (host.dropView!!.getChildAt(rowAnother) as TableRow).getChildAt(
                                                    columnAnother
                                                ).alpha = 0.2f
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    //если нарисовали в тот же предмет, то ничего не делаем
                } else {
                    //отменяем прошлое рисование
                    if (host.lastCoordinatesOfTheFirstElement != null) {
                        // When the shape leaves the board area, the preview is cleared and the
                        // cell is reset to null, so re-entering redraws it.
                        host.dropView!!.resetTiles()
                        host.lastCoordinatesOfTheFirstElement = null
                    }
                }
            }
        }
    }
}
