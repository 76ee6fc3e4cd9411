/*
 * Paints a two-tone checkerboard of square cells, sized cellSize, as a backdrop. onSizeChanged
 * stores the view size that onDraw reads. onDraw tiles cells from the top-left corner and
 * alternates the two paints along each row. The mutable currentCell field carries the colour from
 * one cell to the next, across rows and between draws.
 */
package com.peltalia.leto.features.editor.presentation.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.peltalia.leto.utils.getPx

class EditorTransparentBackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val darkCellPaint = Paint().apply {
        color = Color.parseColor("#242424")
    }
    private val lightCellPaint = Paint().apply {
        color = Color.parseColor("#2D2D2D")
    }

    /**
     * Until onSizeChanged stores the real size, these values give a 2 by 2 grid whenever cellSize
     * is above 1.
     */
    private var viewWidth: Int = 1
    private var viewHeight: Int = 1
    private val cellSize = getPx(16)

    private fun drawCell(paint: Paint, canvas: Canvas, x: Int, y: Int) {
        canvas.drawRect(
            x * cellSize.toFloat(),
            y * cellSize.toFloat(),
            x * cellSize + cellSize.toFloat(),
            y * cellSize + cellSize.toFloat(),
            paint
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both counts are forced odd, so the inclusive 0..count loops draw an even number of
        // cells. For example, a 100 px width with 16 px cells gives 6, which is bumped to 7, so 8
        // columns cover 128 px. An even row length leaves currentCell at the row's starting
        // colour, so the flip at x == 0 alternates row starts. The even row count then returns
        // currentCell to its prior value, so every draw begins the same way.
        var numCellsY = if (viewHeight / cellSize % 2 == 0) viewHeight / cellSize + 1
        else viewHeight / cellSize
        var numCellsX = if (viewWidth / cellSize % 2 == 0) viewWidth / cellSize + 1
        else viewWidth / cellSize
        for (y in 0..numCellsY) {
            for (x in 0..numCellsX) {
                // Each new row starts with the opposite color to form a checkerboard
                if (x == 0) currentCell = if (currentCell == WHITE_CELL) BLACK_CELL
                else WHITE_CELL
                // BLACK_CELL selects darkCellPaint and WHITE_CELL selects lightCellPaint. Toggling
                // after each cell alternates colours along the row.
                if (currentCell == BLACK_CELL) {
                    drawCell(darkCellPaint, canvas, x, y)
                    currentCell = WHITE_CELL
                } else {
                    drawCell(lightCellPaint, canvas, x, y)
                    currentCell = BLACK_CELL
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewHeight = h
        viewWidth = w
    }

    private var firstCell = BLACK_CELL
    private var currentCell = BLACK_CELL

    companion object {
        const val WHITE_CELL = 1
        const val BLACK_CELL = 0
    }
}
