/*
 * A RecyclerView that fades its top edge to transparent by masking its drawn children with a
 * vertical gradient. The fade height comes from android:fadingEdgeLength or from setFadeHeight. A
 * height of zero or less draws the list normally.
 */
package com.peltalia.leto.features.utils.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class TopFadingRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    private var fadeHeight: Float
    private var gradientShader: LinearGradient? = null
    private var lastWidth: Int = 0

    init {

        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs, intArrayOf(android.R.attr.fadingEdgeLength)
        )
        // Defaults to 0, so without the attribute no fade is drawn.
        fadeHeight = typedArray.getDimensionPixelSize(0, 0).toFloat()
        typedArray.recycle()

        // The built-in vertical fading edge is switched off so it doesn't add a second fade on top
        // of this one.
        setVerticalFadingEdgeEnabled(false)
    }

    private fun ensureShader() {
        // Rebuilt when missing (on the first draw or after setFadeHeight) or when the width has
        // changed.
        if (gradientShader == null || lastWidth != width) {
            lastWidth = width
            gradientShader = LinearGradient(
                0f,
                0f,
                0f,
                fadeHeight,
                Color.TRANSPARENT,
                Color.BLACK,
                Shader.TileMode.CLAMP
            )
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (fadeHeight <= 0f) {

            super.dispatchDraw(canvas)
            return
        }
        ensureShader()

        // Children are drawn into an offscreen layer, so the mask alters only their pixels and not
        // what lies beneath the view.
        val save = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)

        maskPaint.shader = gradientShader
        // DST_IN scales each child pixel by the gradient's alpha. With fadeHeight 48, the row at y
        // 0 vanishes and the row at y 24 keeps about half its alpha. Rows from y 48 down are
        // untouched because the rectangle stops there.
        canvas.drawRect(0f, 0f, width.toFloat(), fadeHeight, maskPaint)
        canvas.restoreToCount(save)
    }

    fun setFadeHeight(height: Float) {
        fadeHeight = height
        // Clearing the shader makes the next dispatchDraw rebuild it with the new height.
        gradientShader = null
        invalidate()
    }
}
