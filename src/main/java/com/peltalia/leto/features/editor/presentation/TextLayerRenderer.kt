/*
 * Renders a text layer's metadata into a Bitmap. Calligraphy text is styled on an offscreen
 * TextView, which is measured and laid out, and then drawn in one of three ways: along a generated
 * path into a square bitmap, over per-line rounded marker rectangles in a canvas widened by their
 * overflow, or directly. Static-font text goes through a TextRenderCanvas that is configured,
 * measured and laid out before it returns its image. The remaining helpers read or replace the
 * flat color stored in a scene object's text metadata.
 */
package com.peltalia.leto.features.editor.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.graphics.createBitmap

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.fonts.data.model.ModifierColor
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.features.fonts.domain.model.GradientColor
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.presentation.editors.views.PathTextRenderer
import com.peltalia.leto.features.fonts.presentation.editors.views.TextRenderCanvas
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.MarkerStyle
import com.peltalia.leto.features.fonts.presentation.model.OverlayColor
import com.peltalia.leto.features.fonts.presentation.model.PathGenerator
import com.peltalia.leto.features.fonts.presentation.model.PathType
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.features.fonts.presentation.model.TextCase

/**
 * Holds no state; every call builds and discards its own views, paints and bitmaps.
 */
object TextLayerRenderer {

    /**
     * Used in sp when calligraphy metadata has no fontSize.
     */
    private const val DEFAULT_FONT_SIZE_SP = 40f
    /**
     * Passed as the user scale when static-font metadata has no fontSize.
     */
    private const val DEFAULT_SCALE = 1f

    /** Returns current text color as ARGB int, or null if color is not a simple flat color. */
    fun getCurrentTextColor(obj: SceneObject): Int? = when (val d = obj.objectData) {
        is SceneObjectContent.CalligraphyFont -> (d.metadata?.color?.color?.color as? LinearColor)?.color
        is SceneObjectContent.StaticFont      -> (d.metadata?.color?.color?.color as? LinearColor)?.color
        else -> null
    }

    // ─── Calligraphy ───────────────────────────────────────────────────────────

    fun renderCalligraphy(
        context: Context,
        text: String,
        metadata: CalligraphyFontMetadata,
        typeface: Typeface,
        maxWidth: Int,
        useExactWidth: Boolean = false,
    ): Bitmap {
        // The TextView is never attached to a window; it is only measured, laid out and drawn onto
        // a bitmap canvas by hand.
        val tv = TextView(context).apply {
            this.typeface = typeface
            setTextSize(TypedValue.COMPLEX_UNIT_SP, metadata.fontSize ?: DEFAULT_FONT_SIZE_SP)
        }

        // A null at any of the three nested color levels reaches applyCalligraphyColorEffect as
        // null, which paints the text white.
        val colorEffect = metadata.color?.color?.color
        // The text is not measured yet, so a gradient here gets the default 1000×1000 shader size;
        // it is applied again below with the real size.
        applyCalligraphyColorEffect(tv, colorEffect)

        tv.textAlignment = when (metadata.alignment) {
            // JUSTIFY starts lines at the text start, and the justification mode set below then
            // spreads the words.
            TextAlignment.LEFT, TextAlignment.JUSTIFY -> View.TEXT_ALIGNMENT_TEXT_START
            TextAlignment.CENTER -> View.TEXT_ALIGNMENT_CENTER
            TextAlignment.RIGHT  -> View.TEXT_ALIGNMENT_TEXT_END
        }
        tv.justificationMode = if (metadata.alignment == TextAlignment.JUSTIFY)
            android.text.Layout.JUSTIFICATION_MODE_INTER_WORD
        else android.text.Layout.JUSTIFICATION_MODE_NONE

        // Dividing the pixel distance by the text size in pixels gives the em units letterSpacing
        // expects, e.g. 10 / 40 = 0.25 em.
        metadata.letterDistance?.let { if (it != 0) tv.letterSpacing = it / tv.textSize }
        // The distance is extra space added between lines, with the line-height multiplier kept at
        // 1.
        metadata.lineDistance?.let  { if (it != 0) tv.setLineSpacing(it.toFloat(), 1f) }
        val displayText = when (metadata.textCase) {
            TextCase.UPPERCASE -> text.uppercase()
            TextCase.LOWERCASE -> text.lowercase()
            else               -> text
        }
        tv.text = displayText

        // A positive maxWidth bounds the width exactly or as a cap; otherwise the width is
        // unspecified and follows the unwrapped text. Height is always unspecified, so it grows
        // with the wrapped lines.
        tv.measure(
            if (maxWidth > 0) {
                val mode = if (useExactWidth) android.view.View.MeasureSpec.EXACTLY
                           else android.view.View.MeasureSpec.AT_MOST
                android.view.View.MeasureSpec.makeMeasureSpec(maxWidth, mode)
            } else {
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)
            },
            android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED),
        )
        // layout() gives the view its size and builds tv.layout, which the marker helpers need;
        // without it they return early.
        tv.layout(0, 0, tv.measuredWidth, tv.measuredHeight)

        // Re-applied so the gradient spans the measured text instead of the 1000×1000 default.
        if (colorEffect is GradientColor) {
            applyCalligraphyColorEffect(tv, colorEffect, tv.measuredWidth, tv.measuredHeight)
        }

        // Bitmaps cannot have zero dimensions, so empty or zero-size text yields a 1×1 transparent
        // bitmap.
        if (tv.measuredWidth <= 0 || tv.measuredHeight <= 0) {
            return createBitmap(1, 1)
        }

        // Path text — letters placed along a curve
        val pathInfo = metadata.pathInfo
        if (pathInfo != null && pathInfo.pathType != PathType.NONE) {
            // The path bitmap is square, using maxWidth when given and the measured width
            // otherwise.
            val w = if (maxWidth > 0) maxWidth else tv.measuredWidth
            val h = w // square for paths
            val path = PathGenerator.generatePath(
                pathInfo.pathType, pathInfo.pathValue, w.toFloat(), h.toFloat())
            // When no path is generated, rendering falls through to the marker or plain branches.
            if (path != null) {
                // Scale path and text together so the path with room for the text height on each
                // side fits w×h, centered (the room is scaled with the text, so a narrow layer keeps it)
                val bounds = RectF()
                path.computeBounds(bounds, true)
                val fm = tv.paint.fontMetrics
                val fontH = fm.descent - fm.ascent
                val maxSize = Math.max(bounds.width(), bounds.height()).coerceAtLeast(1f)
                // The 1.2 × font height margin on each side keeps glyphs inside the bitmap.
                // Example: w = 600, bounds 500×300, fontH 50 gives 600 / (500 + 120) ≈ 0.968; the
                // scale is clamped to 0.1–10.
                val scale = (w / (maxSize + fontH * 1.2f * 2f)).coerceIn(0.1f, 10f)
                if (scale != 1f) {
                    val scaleMatrix = Matrix()
                    scaleMatrix.setScale(scale, scale)
                    path.transform(scaleMatrix)
                }
                // Re-center after scaling
                path.computeBounds(bounds, true)
                // Shifts the scaled path so its bounds sit centered in w×h, e.g. w = 600, bounds
                // left 10 and width 484 give dx = 58 − 10 = 48.
                val dx = (w - bounds.width()) / 2f - bounds.left
                val dy = (h - bounds.height()) / 2f - bounds.top
                val offsetMatrix = Matrix()
                offsetMatrix.setTranslate(dx, dy)
                path.transform(offsetMatrix)

                val result = createBitmap(w, h)
                val canvas = Canvas(result)
                // The copied paint takes the text size scaled like the path, and any gradient
                // shader is resized to the whole square bitmap, while the TextView's own paint
                // stays unchanged.
                val pathPaint = Paint(tv.paint).apply {
                    textSize *= scale
                    color = tv.currentTextColor
                    if (colorEffect is GradientColor) {
                        val drawable = colorEffect.color.current
                        if (drawable is android.graphics.drawable.ShapeDrawable) {
                            shader = drawable.shaderFactory.resize(w, h)
                        }
                    }
                }
                // closedPath is false only for CIRCLE, SPIRAL and PATH, and its negation is what
                // drawTextOnPath receives.
                val closedPath = pathInfo.pathType != PathType.CIRCLE &&
                                 pathInfo.pathType != PathType.SPIRAL &&
                                 pathInfo.pathType != PathType.PATH
                // Newlines become spaces because the text runs as a single line along the path.
                PathTextRenderer.drawTextOnPath(canvas, displayText.replace("\n", " "), path, pathPaint, !closedPath)
                return result
            }
        }

        // Marker effect — measure first to get the correct union bounds, then render
        val markerColor = metadata.marker?.let { resolveMarkerColor(it) } ?: 0
        if (metadata.marker != null && markerColor != 0) {
            val m = metadata.marker!!
            val density = context.resources.displayMetrics.density
            // Padding scales from a fixed 24 dp base, not the font size. Example: density 2 and
            // paddingPercent 50 give padH 24 px and padV 9.6 px; cornerRadiusPercent 25 gives a 16
            // px radius.
            val baseFontPx = 24 * density
            val padH     = baseFontPx * (m.paddingPercent    / 100f)
            val padV     = baseFontPx * (m.paddingPercent    / 100f) * 0.4f
            val radius   = (m.cornerRadiusPercent / 100f) * (32 * density)
            // The overflow is measured before the bitmap is created so padded rectangles reaching
            // past the view's edges still fit.
            val overflow = computeCalligraphyMarkerOverflow(tv, padH, padV)
            val bmp = createBitmap(
                (tv.measuredWidth  + overflow.left + overflow.right ).coerceAtLeast(1),
                (tv.measuredHeight + overflow.top  + overflow.bottom).coerceAtLeast(1),
            )
            val canvas = Canvas(bmp)
            // Moves the view's origin inside the enlarged bitmap. The rectangles are drawn before
            // tv.draw so the text lies on top of them.
            canvas.translate(overflow.left.toFloat(), overflow.top.toFloat())
            drawCalligraphyMarkerRects(canvas, tv, markerColor, padH, padV, radius)
            tv.draw(canvas)
            return bmp
        }

        val bitmap = createBitmap(tv.measuredWidth, tv.measuredHeight)
        tv.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * A LinearColor clears any earlier shader before setting the color. A gradient backed by a
     * ShapeDrawable gets its shader resized to at least 1×1; any other gradient or effect falls
     * back to plain white.
     */
    private fun applyCalligraphyColorEffect(
        tv: TextView,
        effect: ColorEffect?,
        shaderWidth: Int = 1000,
        shaderHeight: Int = 1000,
    ) {
        when (effect) {
            is LinearColor -> {
                tv.paint.shader = null
                tv.setTextColor(effect.color)
            }
            is GradientColor -> {
                val drawable = effect.color.current
                if (drawable is android.graphics.drawable.ShapeDrawable) {
                    val w = shaderWidth.coerceAtLeast(1)
                    val h = shaderHeight.coerceAtLeast(1)
                    tv.paint.shader = drawable.shaderFactory.resize(w, h)
                } else {
                    tv.paint.shader = null
                    tv.setTextColor(Color.WHITE)
                }
            }
            else -> {
                tv.paint.shader = null
                tv.setTextColor(Color.WHITE)
            }
        }
    }

    /**
     * Returns, in whole pixels, how far the padded line rectangles reach past each edge of the
     * view, rounding up with +1. The extremes start at 0, so only real overflow counts, e.g.
     * minLeft = −12.3 gives a left overflow of 13. Its geometry must match
     * drawCalligraphyMarkerRects.
     */
    private fun computeCalligraphyMarkerOverflow(tv: TextView, paddingH: Float, paddingV: Float): Rect {
        // With no layout there are no rectangles, so there is no overflow.
        val layout = tv.layout ?: return Rect(0, 0, 0, 0)
        val paint  = tv.paint
        val paddingLeft = tv.paddingLeft
        val paddingTop  = tv.paddingTop
        val tvWidth     = tv.measuredWidth
        val tvHeight    = tv.measuredHeight
        var minLeft = 0f; var minTop = 0f; var maxRight = 0f; var maxBottom = 0f
        for (i in 0 until layout.lineCount) {
            // Trailing whitespace and line breaks are trimmed so they don't widen the marker, and
            // blank lines get no rectangle.
            val lineText = tv.text.subSequence(layout.getLineStart(i), layout.getLineEnd(i))
                .toString().trimEnd()
            if (lineText.isBlank()) continue
            val lineWidth = paint.measureText(lineText)
            val lineTop = layout.getLineTop(i).toFloat() + paddingTop
            val lineBot = layout.getLineBottom(i).toFloat() + paddingTop
            val layoutW = layout.width.toFloat()
            // The else branch covers TEXT_START, which both LEFT and JUSTIFY map to.
            val (left, right) = when (tv.textAlignment) {
                android.view.View.TEXT_ALIGNMENT_CENTER -> {
                    val cx = paddingLeft + layoutW / 2f
                    Pair(cx - lineWidth / 2f, cx + lineWidth / 2f)
                }
                android.view.View.TEXT_ALIGNMENT_TEXT_END,
                android.view.View.TEXT_ALIGNMENT_VIEW_END -> {
                    val o = paddingLeft + layoutW
                    Pair(o - lineWidth, o)
                }
                else -> Pair(paddingLeft.toFloat(), paddingLeft + lineWidth)
            }
            minLeft  = minOf(minLeft, left - paddingH)
            maxRight = maxOf(maxRight, right + paddingH)
            minTop   = minOf(minTop, lineTop - paddingV)
            maxBottom = maxOf(maxBottom, lineBot + paddingV)
        }
        return Rect(
            if (minLeft   < 0) (-minLeft).toInt() + 1 else 0,
            if (minTop    < 0) (-minTop).toInt()  + 1 else 0,
            if (maxRight  > tvWidth)  (maxRight  - tvWidth).toInt()  + 1 else 0,
            if (maxBottom > tvHeight) (maxBottom - tvHeight).toInt() + 1 else 0,
        )
    }

    private fun drawCalligraphyMarkerRects(
        canvas: Canvas, tv: TextView, markerColor: Int,
        paddingH: Float, paddingV: Float, cornerRadius: Float,
    ) {
        // Returns without drawing when no layout exists.
        val layout = tv.layout ?: return
        val paint  = tv.paint
        val paddingLeft = tv.paddingLeft
        val paddingTop  = tv.paddingTop
        val layoutW = layout.width.toFloat()
        val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = markerColor; style = Paint.Style.FILL
        }
        val rect = RectF()
        for (i in 0 until layout.lineCount) {
            val lineText = tv.text.subSequence(layout.getLineStart(i), layout.getLineEnd(i))
                .toString().trimEnd()
            if (lineText.isBlank()) continue
            val lineWidth = paint.measureText(lineText)
            val lineTop = layout.getLineTop(i).toFloat() + paddingTop
            val lineBot = layout.getLineBottom(i).toFloat() + paddingTop
            val (left, right) = when (tv.textAlignment) {
                android.view.View.TEXT_ALIGNMENT_CENTER -> {
                    val cx = paddingLeft + layoutW / 2f
                    Pair(cx - lineWidth / 2f, cx + lineWidth / 2f)
                }
                android.view.View.TEXT_ALIGNMENT_TEXT_END,
                android.view.View.TEXT_ALIGNMENT_VIEW_END -> {
                    val o = paddingLeft + layoutW
                    Pair(o - lineWidth, o)
                }
                else -> Pair(paddingLeft.toFloat(), paddingLeft + lineWidth)
            }
            // Each line's rectangle is padded on all sides; rectangles of neighboring lines may
            // overlap and, being one color, merge.
            rect.set(left - paddingH, lineTop - paddingV, right + paddingH, lineBot + paddingV)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, markerPaint)
        }
    }

    /**
     * A non-empty colorId is looked up among the palette's LinearColor entries, and a miss falls
     * back to customColor.
     */
    private fun resolveMarkerColor(marker: MarkerStyle): Int =
        if (marker.colorId.isNotEmpty()) {
            ColorPallet.getResourceColors().filterIsInstance<LinearColor>()
                .firstOrNull { it.id == marker.colorId }?.color ?: marker.customColor
        } else marker.customColor

    // ─── Static font ───────────────────────────────────────────────────────────

    fun renderStaticFont(
        context: Context,
        text: String,
        metadata: StaticFontMetadata,
        font: StaticFontItem,
        maxWidth: Int,
        useExactWidth: Boolean = false,
    ): Bitmap {
        // The canvas view is created without a parent, configured with the stub off and word wrap
        // on, then measured and laid out like the calligraphy TextView.
        val tc = TextRenderCanvas(context, null)
        tc.setFont(font)
        tc.setMetadata(metadata)
        tc.setStubEnabled(false)
        tc.setWordWrapEnabled(true)
        // For static fonts, fontSize acts as a user scale, defaulting to 1.
        tc.setUserScale(metadata.fontSize ?: DEFAULT_SCALE)
        metadata.letterDistance?.let { tc.setCharacterDistance(it) }
        metadata.lineDistance?.let  { tc.setLineDistance(it) }
        tc.setText(text)

        tc.measure(
            if (maxWidth > 0) {
                val mode = if (useExactWidth) android.view.View.MeasureSpec.EXACTLY
                           else android.view.View.MeasureSpec.AT_MOST
                android.view.View.MeasureSpec.makeMeasureSpec(maxWidth, mode)
            } else {
                // Without maxWidth, the width is capped at 2000 px rather than left unspecified as
                // in the calligraphy path.
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.AT_MOST)
            },
            android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED),
        )
        tc.layout(0, 0, tc.measuredWidth, tc.measuredHeight)

        return if (tc.measuredWidth > 0 && tc.measuredHeight > 0) {
            // The image is taken only after layout, once the view has a positive size.
            tc.getResultImageText()
        } else {
            createBitmap(1, 1)   // single transparent pixel — no visible artifact
        }
    }

    // ─── Metadata color update helpers ────────────────────────────────────────

    fun updateMetadataColor(obj: SceneObject, newColor: Int): SceneObject {
        // Wraps the new color in an SRC_ATOP overlay whose ModifierColor has an empty id.
        val colorEffect = OverlayColor(BlendMode.SRC_ATOP, ModifierColor("", newColor))
        // Returns a changed copy for text layers. A null metadata stays null, so no color is
        // stored, and other object types come back unchanged.
        return when (val d = obj.objectData) {
            is SceneObjectContent.CalligraphyFont ->
                obj.copy(objectData = d.copy(metadata = d.metadata?.copy(color =  colorEffect)))
            is SceneObjectContent.StaticFont ->
                obj.copy(objectData = d.copy(metadata = d.metadata?.copy(color = colorEffect)))
            else -> obj
        }
    }
}
