/*
 * Draws a horizontal bar whose left part is a colour gradient up to a border set by progress out
 * of maxProgress, with the rest covered by a flat colour. Both values start from XML attributes
 * and can be changed through the setters. The setters call the overridden invalidate, which
 * rebuilds the cached rectangles, gradient and border from the measured size before redrawing.
 * onMeasure does the same rebuild from the spec sizes, and onDraw only paints the caches that
 * exist. The view is clipped to a pill-shaped outline, and only progress is kept across
 * instance-state save and restore.
 */
package com.yandex.pay.core.widgets.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.ColorRes
import com.yandex.pay.core.design.R
import com.yandex.pay.core.design.extensions.getColor

/**
 * Progress bar, used to show amount of Yandex Plus points.
 */
public class YandexPlusPointsProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /* Internal state */
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
    }
    /**
     * Read at construction from max_progress, falling back to DEFAULT_MAX_PROGRESS when the
     * attribute is absent.
     */
    private var maxProgress: Int = extractMaxProgressAttribute(attrs)
    private var progressBorder: Float = 0.0f
    private var progress: Int = extractProgressAttribute(attrs)

    /* Caches */
    private var backgroundRectangle: RectF? = null
    /**
     * These caches stay null until the first updateSizes, and the draw helpers skip any that are
     * still null.
     */
    private var backgroundGradient: Shader? = null
    private var progressRectangle: RectF? = null

    // region Private helpers
    private fun updateSizes(
        width: Int,
        height: Int,
    ) {
        // Using half the height as the corner radius gives fully round ends.
        outlineProvider = RoundCornersOutlineProvider((height / 2).toFloat())
        // The border is computed first because both the progress rectangle and the gradient end
        // are placed from it.
        progressBorder = calculateBorder(width)
        backgroundRectangle = createBackgroundRectangle(
            width = width,
            height = height,
        )
        progressRectangle = createProgressRectangle(
            width = width,
            height = height,
        )
        backgroundGradient = createBackgroundGradient(height)
    }

    private fun calculateBorder(width: Int): Float {
        // Whole-percent ratio, truncated by integer division; a zero max yields 0 instead of
        // dividing by zero. Example: progress 1500, max 3000 and 200 px between the paddings give
        // ratio 50 and a border of 100 px, while progress 1 of 3000 gives ratio 0.
        val ratio = if (maxProgress != 0) progress * 100 / maxProgress else 0
        val availableWidth = width - paddingRight - paddingLeft

        return ratio * availableWidth.toFloat() / 100
    }

    private fun createBackgroundRectangle(
        width: Int,
        height: Int,
    ): RectF = RectF(
        paddingLeft.toFloat(),
        height.toFloat() - paddingBottom,
        width.toFloat() - paddingRight,
        paddingTop.toFloat(),
    )

    /**
     * Starts at the border and runs to the right padding, so drawn over the full-width background
     * it hides the gradient everywhere past the border.
     */
    private fun createProgressRectangle(
        width: Int,
        height: Int,
    ): RectF = RectF(
        progressBorder + paddingLeft,
        height.toFloat() - paddingBottom,
        width.toFloat() - paddingRight,
        paddingTop.toFloat(),
    )

    /**
     * The gradient spans only from the left padding to the border; CLAMP repeats the end colours
     * beyond that point, where the progress rectangle covers them.
     */
    private fun createBackgroundGradient(height: Int): Shader {
        return LinearGradient(
            paddingLeft.toFloat(),
            paddingBottom.toFloat(),
            progressBorder + paddingLeft,
            height.toFloat() - paddingTop,
            resources.getIntArray(R.array.ypay_linear_gradient_plus_glyph),
            null,
            Shader.TileMode.CLAMP,
        )
    }

    private fun drawGradientBackground(canvas: Canvas) {
        backgroundRectangle?.let {
            progressPaint.shader = backgroundGradient
            canvas.drawRect(it, progressPaint)
        }
    }

    private fun drawProgressBackground(canvas: Canvas) {
        progressRectangle?.let {
            // The paint is shared, so the shader is cleared here; otherwise it would override the
            // flat colour.
            progressPaint.shader = null
            progressPaint.color = getColor(PROGRESS_COLOR)
            canvas.drawRect(it, progressPaint)
        }
    }
    // endregion

    // region Attribute extractors
    private fun extractMaxProgressAttribute(attrs: AttributeSet?): Int {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.YandexPlusPointsProgressView,
            0,
            0,
        ).run {
            return try {
                getInt(R.styleable.YandexPlusPointsProgressView_max_progress, DEFAULT_MAX_PROGRESS)
            } finally {
                recycle()
            }
        }
    }

    private fun extractProgressAttribute(attrs: AttributeSet?): Int {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.YandexPlusPointsProgressView,
            0,
            0,
        ).run {
            return try {
                getInt(R.styleable.YandexPlusPointsProgressView_ypay_progress, 0)
            } finally {
                recycle()
            }
        }
    }

    // endregion

    // region Public helpers
    public override fun invalidate() {
        // Uses the measured size, so before the first measure the geometry is built from zero
        // width and height.
        updateSizes(
            width = measuredWidth,
            height = measuredHeight,
        )
        super.invalidate()
    }

    /**
     * Setter for this view's `maxProgress` field.
     *
     * @param maxProgress New `maxProgress` value for this progress view.
     */
    public fun setMaxProgress(maxProgress: Int): Unit = run {
        // Changing either value goes through invalidate, which recomputes the border before the
        // redraw.
        this.maxProgress = maxProgress
        invalidate()
    }

    /**
     * Setter for this view's `progress` field.
     *
     * @param progress New `progress` value for this progress view.
     */
    public fun setProgress(progress: Int): Unit = run {
        this.progress = progress
        invalidate()
    }
    // endregion

    // region Overrides
    override fun onDraw(canvas: Canvas) {
        drawGradientBackground(canvas)
        drawProgressBackground(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Geometry comes from the spec sizes before super.onMeasure settles the final measured
        // size; invalidate later rebuilds it from the measured size.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        updateSizes(width, height)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // Without a parent state there is nothing to wrap, so null is returned and progress is not
        // saved; maxProgress is never saved.
        return superState?.let {
            SavedState(it).apply {
                currentProgress = progress
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        (state as? SavedState)?.also {
            // Only the field is restored; the border is rebuilt at the next measure or invalidate.
            progress = it.currentProgress
        }
        super.onRestoreInstanceState(state)
    }
    // endregion

    private class SavedState : BaseSavedState {

        /* Internal state */
        public var currentProgress: Int = 0

        /* Constructors */
        public constructor(superState: Parcelable) : super(superState)

        public constructor(source: Parcel) : super(source) {
            // Reads in the same order that writeToParcel writes: parent state first, then the
            // progress int.
            currentProgress = source.readInt()
        }

        /* Overrides */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)

            out.writeInt(currentProgress)
        }

        public companion object {

            // Unused, but required
            @Suppress("unused")
            @JvmField
            public val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    private class RoundCornersOutlineProvider(
        private val cornerRadius: Float = 0.0f,
    ) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline?) {
            outline?.run {
                setRoundRect(
                    view.paddingLeft,
                    view.paddingTop,
                    view.width - view.paddingRight,
                    view.height - view.paddingBottom,
                    cornerRadius,
                )
            }
            // Clipping is switched on each time the outline is requested, so drawing outside the
            // rounded rectangle is cut off.
            view.clipToOutline = true
        }
    }

    private companion object {
        /**
         * Colour resource for the part past the border, resolved through getColor at every draw.
         */
        @ColorRes
        private val PROGRESS_COLOR: Int = R.color.ypay_default_50

        private const val DEFAULT_MAX_PROGRESS: Int = 3000
    }
}
