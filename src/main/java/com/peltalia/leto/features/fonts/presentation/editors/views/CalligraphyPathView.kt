package com.peltalia.leto.features.fonts.presentation.editors.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.graphics.createBitmap

import com.peltalia.leto.features.fonts.presentation.model.PathGenerator
import com.peltalia.leto.features.fonts.presentation.model.PathInfo
import com.peltalia.leto.features.fonts.presentation.model.PathType

/**
 * Custom view for rendering text along a path
 */
class CalligraphyPathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var text: String = ""
    private var pathInfo: PathInfo? = null

    // Text paint for rendering
    val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Update the text content
     */
    fun setText(text: String) {
        this.text = text
        invalidate()
    }

    /**
     * Update the path configuration
     */
    fun setPathInfo(info: PathInfo?) {
        this.pathInfo = info
        invalidate()
    }

    /**
     * Update text paint properties (color, typeface, size, etc.)
     */
    fun setTextPaint(configurePaint: (Paint) -> Unit) {
        configurePaint(textPaint)
        invalidate()
    }

    /**
     * Core rendering logic shared between onDraw and renderToBitmap
     */
    private fun drawPathText(canvas: Canvas) {
        val info = pathInfo ?: return
        // Nothing is drawn without a path config, for the NONE path type, or for empty text.
        if (info.pathType == PathType.NONE || text.isEmpty()) return

        val width = width.toFloat()
        val height = height.toFloat()

        // Width and height are zero until the view is laid out, and no path can be built for an
        // empty area.
        if (width <= 0 || height <= 0) return

        val path = PathGenerator.generatePath(info.pathType, info.pathValue, width, height) ?: return
        // Newlines become spaces because the text follows one path and cannot break onto new
        // lines.
        val cleanText = text.replace("\n", " ")

        PathTextRenderer.drawTextOnPath(canvas, cleanText, path, textPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawPathText(canvas)
    }

    /**
     * Renders the current state to a new Bitmap
     */
    fun renderToBitmap(): Bitmap? {
        // A bitmap cannot be created with a zero size, so this returns null before layout.
        if (width <= 0 || height <= 0) return null

        val bitmap = createBitmap(width, height)
        val canvas = Canvas(bitmap)
        // Only the path text is drawn here; the background drawn by super.onDraw is not included.
        drawPathText(canvas)
        return bitmap
    }
}
