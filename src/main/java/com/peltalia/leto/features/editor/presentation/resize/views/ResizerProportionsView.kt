package com.peltalia.leto.features.editor.presentation.resize.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The bracket that links the width and height fields while the proportion lock is on;
 * ResizerCustomPanelView shows it for a locked panel and hides it otherwise.
 */
class ResizerProportionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = paint.strokeWidth / 2
        val right = width - stroke
        val middle = width / 2f
        // Two stubs from the fields, joined by one line down the middle.
        canvas.drawLine(0f, stroke, right, stroke, paint)
        canvas.drawLine(0f, height - stroke, right, height - stroke, paint)
        canvas.drawLine(middle, stroke, middle, height - stroke, paint)
    }
}
