/*
 * Builds Android table views that draw board figures as grids of image cells, using shape data
 * from the FigureDeck singleton. createRandomFigureView picks a difficulty tier from the level and
 * draws a figure index from the deck. It hands that index and half of cellSize to
 * createFigureView, which adds one TableRow per figure row and fills it with image cells. Each
 * table is tagged "id&zeroBasedType", and copyFigureView rebuilds a new table from an existing
 * one. cellSize must be set before the random, typed or copy methods run, because they unwrap it
 * with !!.
 */
package app.board

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import com.talnero.talnero.R
import app.figure.BaseFigure
import app.figure.DataFigureInterface

class FigureViewFactory(private val context: Context) {
    /**
     * Generated figures use half of this size per cell, while copies made by copyFigureView use
     * the full size.
     */
    var cellSize: Int? = null

    fun createRandomFigureView(level: Int, prevViewTag: Int): TableLayout {
        // Tiers map 1 to easy, 2 to medium and 3 to hard, so level 500 gives 1, level 600 gives 2
        // and level 2001 gives 3.
        val figureType = when {
            level > 2000 -> 3
            level > 500 -> 2
            else -> 1
        }

        val deck = FigureDeck.getInstance()
        // A null from the deck stops creation with an exception, and a prevViewTag of -1 skips the
        // repeat check below.
        var figureIndex = deck.nextFigure(figureType) ?: throw Exception("figure equals null")

        // Draw again until the figure differs from the previous one
        while (prevViewTag != -1 && figureIndex == prevViewTag) {
            figureIndex = deck.nextFigure(figureType) ?: throw Exception("figure equals null")
        }
        return createFigureView(figureIndex, cellSize!! / 2, figureType)
    }

    fun createFigureView(figureKey: Int, cellSize: Int, figureType: Int): TableLayout {
        val figureData = getFigureData(figureType)
        val figure = figureData?.get(figureKey)


        // The pair is read as (columns, rows), since first bounds the column loop and second
        // bounds the row loop.
        val figureSize = (figure as DataFigureInterface).getSize();

        val rootTable = TableLayout(context).apply {
            id = View.generateViewId()
        }

        // Single-row figures take the else branch, where every cell, including a value of 0, gets
        // the filled square image.
        if (figureSize.second > 1) {
            for (i in 0 until figureSize.second) {
                val row = createRow()

                for (j in 0 until figureSize.first) {
                    val matrixElement = figure.getCell(j, i)

                    // A zero cell keeps its place in the grid as a transparent image tagged 0, so
                    // the row keeps the figure's full width.
                    if (matrixElement == 0) {
                        val imageView = ImageView(context).apply {
                            setImageResource(R.drawable.transparent_rectangle)
                            layoutParams = TableRow.LayoutParams(cellSize, cellSize, 1.0f)
                            tag = 0
                        }
                        row.addView(imageView)
                    } else {
                        val cellView = createCellView(cellSize, cellSize, matrixElement)
                        row.addView(cellView)
                    }
                }

                rootTable.addView(row)
            }
        } else {
            val row = createRow()
            for (j in 0 until figureSize.first) {
                val cellView = createCellView(cellSize, cellSize, figure.getCell(j, 0))
                row.addView(cellView)
            }
            rootTable.addView(row)
        }
        // Tag holds the figure id and the zero-based figure type
        rootTable.tag = "${figure.id}&${figureType - 1}"
        return rootTable
    }

    fun getFigureData(figureType: Int): List<BaseFigure>? {
        val deck = FigureDeck.getInstance()

        val figures = when(figureType) {
            3 -> deck.hardFigures
            2 -> deck.mediumFigures
            1 -> deck.easyFigures
            else -> null
        }

        return figures
    }

    fun createFigureViewOfType(figureKey: Int, type: Int): TableLayout {
        return createFigureView(figureKey, cellSize!! / 2, type)
    }

    fun copyFigureView(startFigure: TableLayout): TableLayout {
        val rootTable = TableLayout(context).apply {
            id = View.generateViewId()
        }

        for (i in 0 until startFigure.childCount) {
            val row = createRow()

            // The column count is read from row 0, so every row is taken to be as wide as the
            // first.
            for (j in 0 until (startFigure.getChildAt(0) as TableRow).childCount) {
                val imageView1 = (startFigure.getChildAt(i) as TableRow).getChildAt(j) as ImageView
                val imageView2 = ImageView(context).apply {
                    // Only cells tagged above 0 that have a drawable with a constant state get a
                    // new drawable copied from it, so the copy does not share a drawable instance
                    // with the source view. Other cells stay empty but keep the source tag.
                    if ((imageView1.tag as Int) > 0 && imageView1.drawable != null && imageView1.drawable.constantState != null) {
                        setImageDrawable(imageView1.drawable.constantState!!.newDrawable())
                    }
                    tag = imageView1.tag
                    layoutParams = TableRow.LayoutParams(cellSize!!, cellSize!!, 1.0f)
                }
                row.addView(imageView2)
            }

            rootTable.addView(row)
        }

        rootTable.tag = startFigure.tag
        return rootTable
    }

    /**
     * The tag stores the figure's cell value, which copyFigureView later reads to decide whether
     * to copy the image.
     */
    fun createCellView(cellSizeX: Int, cellSizeY: Int, tag: Int): View {
        return ImageView(context).apply {
            layoutParams = TableRow.LayoutParams(cellSizeX, cellSizeY, 1.0f)
            adjustViewBounds = true
            setImageResource(R.drawable.small_beautiful_square)
            this.tag = tag
        }
    }

    fun createRow(): TableRow {
        return TableRow(context).apply {
            layoutParams = TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT, 1.0f)
        }
    }
}
