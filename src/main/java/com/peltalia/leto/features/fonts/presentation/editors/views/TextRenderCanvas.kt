/*
 * Custom View that lays out a user string as bitmap glyphs decoded from a font's slice folder.
 * Around the glyphs it can draw a rounded marker behind each line and an outline, or it can set
 * the whole text along a generated path. It also maps caret positions and touches between source
 * text and screen coordinates for an editor. onMeasure filters and wraps the text, derives
 * scaleFactor from the widest line, and fills displayText and workingArea. onDraw,
 * getResultImageText and the caret queries all read those fields. Setters store state and request
 * layout or redraw, so positions are only meaningful after a measure pass.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PathMeasure
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap

import com.peltalia.leto.R
import com.peltalia.leto.features.fonts.domain.model.BaseFont
import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.presentation.model.MarkerStyle
import com.peltalia.leto.features.fonts.presentation.model.PathGenerator
import com.peltalia.leto.features.fonts.presentation.model.PathInfo
import com.peltalia.leto.features.fonts.presentation.model.PathType
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment as LetoTextAlignment
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import com.peltalia.leto.utils.Constants.ContentParams.Companion.LETTER_SIZE
import com.peltalia.leto.utils.DimenUtil
import com.peltalia.leto.utils.debugConsole
import com.peltalia.leto.utils.recordCrashBreadCrumb

import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class TextRenderCanvas(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    companion object{
        private const val SLICES_FOLDER = "slices"
        private const val PNG_FORMAT = ".png"
        private const val DEFAULT_SPACE_WIDTH = 80
        private const val STROKE_PADDING = 10
        private const val STROKE_CORNER_RADIUS = 16
        /**
         * Lives in the companion object, so every instance shares it. drawTextLine adds each
         * recolored glyph bitmap here, and the end of onDraw recycles and empties the list.
         */
        private val unusedRecoloredGlyphs = ArrayList<Bitmap>()
        /**
         * Creates a 1×1 ARGB placeholder so that backLetterImage is non-null before setFont
         * decodes a real image.
         */
        private fun generateEmptyImage(width: Int = 1, height: Int = 1): Bitmap =
            createBitmap(width, height, Bitmap.Config.ARGB_8888)

    }

    // -- data ---------------------
    private var backLetterImage: Bitmap = generateEmptyImage()
    /**
     * Keyed by character. An entry is reused only while its bitmap is not recycled. The map is
     * cleared whenever the effective scale changes, because its bitmaps and widths are baked at
     * the scale in force when they were made.
     */
    private val cachedGlyph = HashMap<Char, Glyph>()
    private var font: StaticFontItem? = null
    /**
     * Raw text exactly as passed to setText, before case conversion, alphabet filtering or
     * wrapping.
     */
    private var localText = ""
    /** Финальный текст с учётом переносов — устанавливается в onMeasure(), используется в onDraw(). */
    private var displayText = ""
    /**
     * Placeholder drawn by drawStub when localText is empty and stubEnabled is true. Its bounds
     * size the view in the empty and no-font cases of onMeasure.
     */
    private var stubText: CharSequence = context.getText(R.string.canvas_text_stub)
    private var stubRect = Rect()
    /**
     * Rectangle inside the view where the first line starts and whose width alignment and
     * justification spread text across. Only onMeasure sets it, from the scaled text size plus
     * half the frame or marker overflow on each side.
     */
    private var workingArea = Rect()
    /**
     * Ratio of available width to natural text width at userScale, from the last onMeasure. It may
     * exceed 1, but getScaleFactor caps that part at 1.
     */
    private var scaleFactor = 1.0
    private var userScale: Float = 1.0f
    private val fontPaint = Paint().apply {
        isAntiAlias = true
    }
    /**
     * DST_OVER composites new pixels behind whatever is already on the canvas.
     */
    private val fontPaintMode = Paint().apply {
        isAntiAlias = true
        blendMode =
            BlendMode.DST_OVER
    }
    /**
     * User overrides for character spacing (which replaces font kerning) and extra line spacing.
     * setFont resets them to defaults.
     */
    private var textDistance = TextDistance()
    private var listener: OnTextRenderCanvasEventListener? = null
    private var metadata: StaticFontMetadata? = null
    private var outlineVisible: Boolean = true
    // -- data ---------------------
    // -- tools --------------------
    private var stubEnabled = true
    private var wordWrapEnabled = true

    /**
     * Paint for the rounded outline around strokeRect. The outline is drawn only when
     * drawFinalTextCanvas runs with drawOutline true and outlineVisible is set.
     */
    private val strokePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.tapa)
        strokeWidth = DimenUtil.toPx(5).toFloat()
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private val debugStrokePaint = Paint().apply {
        color = Color.RED
        strokeWidth = DimenUtil.toPx(3).toFloat()
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private val stubTextPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        textSize = DimenUtil.toPx(32).toFloat()
    }.also {
        // Bounds are measured once at construction. stubText is never reassigned, so stubRect
        // stays valid.
        it.getTextBounds(stubText, 0, stubText.length, stubRect)
    }
    // -- tools --------------------

    private var strokeRect = RectF(0f,0f,0f, 0f)
    // -- path render cache ------
    private var cachedPathBitmap: Bitmap? = null
    /**
     * Key of the path render cache. drawTextOnPath reuses cachedPathBitmap only while this info,
     * the flattened text and the view size all match.
     */
    private var cachedPathInfo: PathInfo? = null
    private var cachedPathText: String? = null
    private var cachedPathGlyphs: List<GlyphOnPath>? = null
    // -- path render cache ------

    private fun getFrameMargin(): Int {
        // Value in dp; every caller converts it with DimenUtil.toPx before mixing it with pixel
        // sizes.
        return 40
    }

    /**
     * Returns a cached glyph if its bitmap is still alive. Otherwise it looks up the character's
     * file in mappingContent and decodes it from the font's slices folder. Space, newline, an
     * unmapped character or a failed decode all produce a transparent square with advance width
     * from font.widths (or DEFAULT_SPACE_WIDTH); that blank glyph is cached. A decoded bitmap is
     * resized to LETTER_SIZE times getScaleFactor(). Width, indent, kerning and line spacing are
     * multiplied by the same factor, so a width of 100 at scale 0.5 becomes 50f.
     */
    private fun getGlyph(character: Char): Glyph {
        cachedGlyph[character]?.let {
            if (!it.character.isRecycled) {
                return it
            }
        }
        val path = StringBuilder().append(font?.rootContentFolder?.absolutePath).append("/$SLICES_FOLDER/").toString()
        // Casting a null or non-BaseFont font throws here. drawTextLine and renderPathToBitmap
        // catch exceptions per character and skip that character.
        val font = font as BaseFont
        val mappingContent = this.font?.mappingContent
        val glyph = if (character == ' ' || character == '\n' || mappingContent == null) null else mappingContent.firstOrNull { it.character == character }
        val bitmap = glyph?.fileName?.let { BitmapFactory.decodeFile("$path$it") }
        if (bitmap == null) {
            // coerceAtLeast(1) keeps Bitmap.createBitmap from receiving a zero size when a small
            // scale truncates the product to 0.
            val size = (LETTER_SIZE * getScaleFactor()).toInt().coerceAtLeast(1)
            val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            return Glyph(
                    character = result,
                    width = ((font.widths[character.toString()]
                        ?: DEFAULT_SPACE_WIDTH) * getScaleFactor().toFloat()),
                    indent = 0f,
                    kerning = ((this@TextRenderCanvas.font?.kerning ?: 0) * getScaleFactor().toFloat()),
                    lineSpacing = ((this@TextRenderCanvas.font?.lineSpacing ?: 0f) * getScaleFactor().toFloat())
            )
                    .also { newGlyph ->
                cachedGlyph[character] = newGlyph
            }
        }
        var scaledBitmap: Bitmap = bitmap
        // At a scale of exactly 1.0 the decoded bitmap is used as is, with no resized copy.
        if (getScaleFactor() != 1.0)
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, (LETTER_SIZE * getScaleFactor()).toInt(), (
                    LETTER_SIZE *getScaleFactor()).toInt(), true)
        return Glyph(
                character = scaledBitmap,
                width =  ((font.widths[character.toString()]
                    ?: 0) * getScaleFactor().toFloat()),
                indent = ((font.indent?.get(character.toString())
                    ?: 0) * getScaleFactor().toFloat()),
                kerning = ((this@TextRenderCanvas.font?.kerning ?: 0) * getScaleFactor().toFloat()),
                lineSpacing = ((this@TextRenderCanvas.font?.lineSpacing ?: 0f) * getScaleFactor().toFloat()))
    }

    /**
     * Sums advance widths in font units times scale, adding spacing after every character except
     * the last. Each term is truncated to Int separately. A set characterDistance replaces
     * font.kerning; characters missing from widths count as DEFAULT_SPACE_WIDTH. Example with
     * widths 60 and 70, kerning 10, scale 0.5: "ab" gives 30+5, then 35, for 70 in total. Empty
     * text gives 0.
     */
    fun calculateImageLineWidth(text: String, scale: Double = 1.0):Int {
        var textWidth = 0
        val font = font as BaseFont
        text.forEachIndexed { index, char ->
            val characterDistance = textDistance.characterDistance
            val width = (font.widths[char.toString()] ?: DEFAULT_SPACE_WIDTH) * scale
            val effectiveKerning = if (textDistance.characterDistance != null) {
                ((characterDistance?.toFloat() ?: 1f) * scale).toFloat()
            } else {
                font.kerning * scale
            }
            textWidth += if (index == text.length - 1) {
                (width).toInt()
                    .also {
                        debugConsole("calculateImageLineWidth $index last")
                    }
            } else {
                (width).toInt() + effectiveKerning.toInt().also {
                    debugConsole("calculateImageLineWidth $index")
                }
            }
        }
        return textWidth
    }

    /**
     * Returns the widest line's width at the given scale in x and the stacked text height in y.
     * The height always uses getScaleFactor(), whatever scale is passed. Example with a scaled
     * slot of 100, scaled lineSpacing 20 and lineDistance 10: three lines give 20+80+10+80+10+80 =
     * 280.
     */
    fun calculateWorkingArea(text: String, scale:Double = 1.0):Point {
        val point = Point()
        val textWidth = mutableListOf<Int>()
        text.lines().forEach {
            textWidth.add(calculateImageLineWidth(it, scale))
        }
        // text.lines() returns at least one element even for "", so max() always has a value.
        val result = textWidth.max()
        val glyphSpacing = ((LETTER_SIZE * getScaleFactor())).toInt()
        val lineSpacing = ((font?.lineSpacing ?: 0f) * getScaleFactor()).toInt()
        val lineHeight = glyphSpacing - lineSpacing

        val chr = text.lines()
        // Высота начинается с отступа межстрочного интервала шрифта
        var th = lineSpacing
        chr.indices.forEach {
            th += lineHeight
            if (it < chr.size - 1)
                th += textDistance.lineDistance ?: 0
        }
            point.x = result
            point.y = th
        return point
    }

    /**
     * Draws one line of glyphs with its top at y. It computes free space against workingArea,
     * optional justify offsets and an alignment shift. It then places each glyph's slot-wide
     * bitmap centred on its advance, collects all placements, and finally draws them. Recolored
     * bitmaps are queued for recycling in onDraw.
     */
    fun drawTextLine(
        canvas: Canvas,
        line: String,
        y: Int,
        lineIndex: Int = 0,
        totalLines: Int = 1
    ) {
        val lineWidth = calculateImageLineWidth(line, getScaleFactor())
        val freeSpace = workingArea.width() - lineWidth
        val isJustify = metadata?.alignment == LetoTextAlignment.JUSTIFY

        // Свободное место распределяется между символами: пробел получает втрое больше, чем остальные
        val justifiedOffsets: FloatArray? =
            if (isJustify && lineIndex != totalLines - 1 && freeSpace > 0 && line.length > 1) {
                val lineTrimmed = line.trimEnd()
                val gapCount = lineTrimmed.length - 1

                if (lineTrimmed.length > 1) {
                    var totalWeight = 0f
                    for (index in 0 until gapCount) {
                        totalWeight += if (lineTrimmed[index] == ' ') 3f else 1f
                    }

                    if (totalWeight > 0f) {
                        val gap = freeSpace / totalWeight
                        FloatArray(line.length).also { offsets ->
                            var accumulated = 0f
                            for (index in line.indices) {
                                offsets[index] = accumulated
                                if (index < gapCount) {
                                    accumulated += if (lineTrimmed[index] == ' ') gap * 3f else gap * 1f
                                }
                            }
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }

        var left = workingArea.left
        var start = 0

        // Justified lines get no shift. CENTER and RIGHT shift only when the line fits; a line
        // wider than workingArea starts at its left edge.
        if (!isJustify) {
            when (metadata?.alignment) {
                LetoTextAlignment.CENTER -> {
                    if (freeSpace > 0) {
                        val shift = freeSpace / 2
                        start += shift
                        left += shift
                    }
                }
                LetoTextAlignment.RIGHT -> {
                    if (freeSpace > 0) {
                        val shift = freeSpace
                        start += shift
                        left += shift
                    }
                }
                else -> {}
            }
        }

        val glyphs = mutableListOf<DrawingGlyph>()
        line.forEachIndexed { index, ch ->
            try {
                getGlyph(ch).let { glyph ->
                    val glyphWidth = LETTER_SIZE * getScaleFactor()
                    val recoloredGlyph = glyph.getColoredGlyph(metadata)

                    unusedRecoloredGlyphs.add(recoloredGlyph)

                    val justifyOffset = justifiedOffsets?.get(index) ?: 0f

                    // Each glyph bitmap is a full LETTER_SIZE slot with the ink centred, so half
                    // the unused slot is subtracted to put the ink at the pen position. A slot of
                    // 100 with width 60 moves the bitmap 20 px left.
                    val glyphLeft =
                        if (index == 0) {
                            workingArea.left + start -
                                    ((glyphWidth.toInt() - glyph.width.toInt()) / 2) +
                                    justifyOffset
                        } else {
                            left -
                                    ((glyphWidth.toInt() - glyph.width.toInt()) / 2) +
                                    justifyOffset
                        }

                    // Shadows the parameter. The glyph's top is the row y raised by its scaled
                    // line spacing and indent.
                    val y = y - glyph.lineSpacing - glyph.indent

                    glyphs.add(
                        DrawingGlyph(
                            left = glyphLeft,
                            top = y,
                            glyph = recoloredGlyph
                        )
                    )

                    // The pen advances by the glyph width, plus spacing from getKerning except
                    // after the last character. This matches calculateImageLineWidth, so alignment
                    // math agrees with placement.
                    left +=
                        if (index == line.length - 1) {
                            glyph.width.toInt()
                        } else {
                            glyph.width.toInt() + glyph.getKerning(textDistance, getScaleFactor()).toInt()
                        }
                }
            } catch (e: Exception) {
                recordCrashBreadCrumb(font?.id ?: "")
                recordCrashBreadCrumb("${font?.id ?: ""} Character is '$ch' and ")
                debugConsole(e)
            }
        }

        // Positions are already fixed, so reversing only changes paint order, which decides which
        // glyph covers another where bitmaps overlap.
        if (font?.reverse == true) {
            glyphs.reverse()
        }

        glyphs.forEach {
            canvas.drawBitmap(it.glyph, it.left, it.top, this.fontPaint)
        }
    }

    /**
     * Preview drawing at y 0 minus indent. The first glyph is shifted left by half of the unscaled
     * slot minus its width, and later glyphs advance by width plus the raw font kerning.
     */
    fun drawTextLineForPreview(canvas: Canvas, line: String) {
        var start = 0
        line.forEachIndexed { index, ch ->
            getGlyph(ch).also { glyph ->
                if (index == 0) {
                    start += (-(LETTER_SIZE - glyph.width) / 2).toInt()
                }
                canvas.drawBitmap(glyph.character, start.toFloat(), 0 - glyph.indent, this.fontPaint)
                start += glyph.width.toInt() + (font?.kerning ?: 0)
            }
        }
    }

    fun drawTextLineV2(line: String, y: Int) {
        val result = calculateImageLineWidth(line)
        val targetBitmap = Bitmap.createBitmap(1000 , 500, Bitmap.Config.ARGB_8888)
        var start = 0
        val canvas = Canvas(targetBitmap)
        line.forEachIndexed { index, ch ->
            getGlyph(ch).also {
                canvas.drawBitmap(it.character,
                    if (index == 0)
                        -((LETTER_SIZE - it.width).toInt() / 2).toFloat()
                    else
                        start.toFloat() - (LETTER_SIZE - it.width).toInt() / 2
                    , (0 + 100).toFloat(), fontPaint)
                start += it.width.toInt()
            }
        }
        targetBitmap.width
    }

    /**
     * The bitmap is sized from the sample's width at scale 1.0 and LETTER_SIZE high, while
     * drawTextLineForPreview takes glyphs from getGlyph at the current getScaleFactor().
     */
    fun generatePreviewFont(): Bitmap {
        val text = context.getText(R.string.image_effects_text_sample).toString()
        val finalWidth = calculateImageLineWidth(text)
        val finalBitmap = Bitmap.createBitmap(finalWidth, LETTER_SIZE, Bitmap.Config.ARGB_8888)
        val targetCanvas = Canvas(finalBitmap)
        drawTextLineForPreview(targetCanvas, text)
        return finalBitmap
    }

    fun getDisplayText(): String = displayText

    fun getScaleFactorDebug(): Double = scaleFactor

    /**
     * Fitting can only shrink text; userScale then multiplies. scaleFactor 1.6 with userScale 0.8
     * gives 0.8, and scaleFactor 0.5 with userScale 2 gives 1.0.
     */
    fun getScaleFactor(): Double = (if (scaleFactor > 1.0) 1.0 else scaleFactor) * userScale

    fun getUserScale(): Float = userScale

    fun getFont(): StaticFontItem? = font

    /**
     * Width of the unwrapped text at userScale alone, ignoring the fit-to-width factor, plus the
     * frame margin in px. Only explicit newlines split the lines here.
     */
    fun getIntrinsicRenderedWidth(): Int {
        val frameMargin = getFrameMargin()

        val scale = userScale.toDouble()

        val wrappedText = applyTextOptions()

        val lines = if (wrappedText.isEmpty()) {
            listOf("")
        } else {
            wrappedText.split('\n')
        }

        return (
                (lines.maxOfOrNull { line ->
                    calculateVisualLineWidth(line, scale)
                } ?: 0
                ) + DimenUtil.toPx(frameMargin)).coerceAtLeast(0)
    }

    /**
     * Depends on workingArea, so it is meaningful only after onMeasure.
     */
    fun getRenderedHeight(): Int {
        val frameMargin = getFrameMargin()

        return (workingArea.height() + DimenUtil.toPx(frameMargin)).coerceAtLeast(0)
    }

    /**
     * Uses the wrapped displayText when present and the current getScaleFactor(), so it reflects
     * the width as laid out on screen.
     */
    fun getRenderedWidth(): Int {
        val frameMargin = getFrameMargin()

        val scale = getScaleFactor()

        val wrappedText =
            displayText.ifEmpty {
                applyTextOptions()
            }

        val lines = wrappedText.split('\n')

        return (
                lines.maxOfOrNull { line ->
                    calculateVisualLineWidth(line, scale)
                } ?: 0
                ) + DimenUtil.toPx(frameMargin)
    }

    /**
     * Renders the final text into a bitmap.
     */
    fun getResultImageText(): Bitmap {
        // Logs the view size, workingArea, scaling and the first 50 characters of displayText for
        // debugging.
        Log.d("TRC_RESULT", "getResultImageText: viewW=$width viewH=$height measuredW=$measuredWidth measuredH=$measuredHeight workingArea=$workingArea scaleFactor=$scaleFactor userScale=$userScale getScaleFactor=${getScaleFactor()} alignment=${metadata?.alignment} displayText='${displayText.take(50)}'")

        val pathInfo = metadata?.pathInfo

        if (pathInfo != null && pathInfo.pathType != PathType.NONE) {
            // Path text exports as a square bitmap whose side is the view width.
            val exportW = width.coerceAtLeast(1)
            return renderPathToBitmap(pathInfo, exportW, exportW)
        }

        val overflow = computeMarkerOverflow()

        // The right-hand sides read the view's width and height; the bitmap grows by whatever the
        // marker spills past each edge.
        val width = (width + overflow.left + overflow.right).coerceAtLeast(1)
        val height = (height + overflow.top + overflow.bottom).coerceAtLeast(1)

        val result = createBitmap(width, height)
        val canvas = Canvas(result)

        if (overflow.left > 0 || overflow.top > 0) {
            // Shifting by the left and top overflow keeps marker pixels that would sit at negative
            // coordinates inside the bitmap.
            canvas.translate(overflow.left.toFloat(), overflow.top.toFloat())
        }

        drawFinalTextCanvas(
            canvas = canvas,
            drawOutline = false
        )

        return result
    }

    /**
     * Splits only on '\n' and keeps empty segments, so "a\n" yields ["a", ""] and "" yields [""].
     * This matches the display offsets that buildCaretProjection counts.
     */
    private fun splitRenderedLines(
        text: String
    ): List<String> {
        if (text.isEmpty()) {
            return listOf("")
        }

        val lines = mutableListOf<String>()
        val current = StringBuilder()

        text.forEach { character ->
            if (character == '\n') {
                lines.add(current.toString())
                current.clear()
            } else {
                current.append(character)
            }
        }

        lines.add(current.toString())

        return lines
    }

    /**
     * Image width plus half the unused slot at each end, giving the span from the first glyph
     * bitmap's left edge to the last one's right edge. Example: slot 100, first width 60, last
     * width 80 and image 300 give 20 + 300 + 10 = 330.
     */
    private fun calculateVisualLineWidth(
        line: String,
        scale: Double
    ): Int {
        if (line.isEmpty()) {
            return 0
        }

        val imageWidth = calculateImageLineWidth(line, scale)

        val glyphCanvasWidth = (LETTER_SIZE * scale).toFloat()

        val leftOffset =
            (glyphCanvasWidth - getScaledGlyphWidth(line.first(), scale)).coerceAtLeast(0f) / 2f

        val rightOffset =
            (glyphCanvasWidth - getScaledGlyphWidth(line.last(), scale)).coerceAtLeast(0f) / 2f

        return (imageWidth + leftOffset + rightOffset).roundToInt()
    }

    /**
     * Font-unit width times scale. A character without a width entry counts as 1 unit, and a font
     * that is not a BaseFont returns 1f unscaled.
     */
    private fun getScaledGlyphWidth(
        character: Char,
        scale: Double
    ): Float {
        val baseFont = font as? BaseFont ?: return 1f

        val glyphWidth = baseFont.widths[character.toString()] ?: 1

        return (glyphWidth * scale).toFloat()
    }

    /**
     * Рендерит текст вдоль пути и возвращает растровое изображение.
     */
    private fun renderPathToBitmap(pathInfo: PathInfo, targetW: Int, targetH: Int): Bitmap {
        // Returns an empty transparent bitmap of the target size whenever there is no text, no
        // generated path, or no drawable glyph.
        val result = createBitmap(targetW.coerceAtLeast(1), targetH.coerceAtLeast(1))
        val canvas = Canvas(result)
        val rawPathText = displayText.ifEmpty { applyTextOptions() }
        // Newlines become spaces because the path carries one continuous run of text.
        val pathText = rawPathText.replace("\n", " ")
        if (pathText.isEmpty()) return result
        val w = targetW.toFloat(); val h = targetH.toFloat()
        // The path is generated in a square of the smaller side, then its bounds are moved so they
        // are centred in the full target.
        val pathW = minOf(w, h); val pathH = minOf(w, h)
        val pathType = PathGenerator.generatePath(pathInfo.pathType, pathInfo.pathValue, pathW, pathH)
            ?: return result
        val pb = RectF(); pathType.computeBounds(pb, true)
        val tx = (w - pb.width()) / 2f - pb.left
        val ty = (h - pb.height()) / 2f - pb.top
        val m = Matrix(); m.setTranslate(tx, ty); pathType.transform(m)
        val length = PathMeasure(pathType, false).length
        // A zero-length path gives no room for glyphs.
        if (length <= 0f) return result
        val glyphs = mutableListOf<GlyphOnPath>()
        for (ch in pathText) {
            try {
                val gl = getGlyph(ch)
                glyphs.add(GlyphOnPath(gl.getColoredGlyph(metadata), gl.width, gl.getKerning(textDistance, getScaleFactor()), gl.indent))
            } catch (_: Exception) {}
        }
        if (glyphs.isEmpty()) return result
        // Only the denominator is clamped to at least 1. With pathW 800 and a scaled slot of 50,
        // baseScale is 100 / 50 = 2.
        val baseScale = (pathW / 8f) / (LETTER_SIZE * getScaleFactor()).toFloat().coerceAtLeast(1f)
        val totalNaturalWidth = glyphs.sumOf { (it.advanceWidth + it.kerning).toDouble() }.toFloat()
        // If the text at baseScale is longer than the path, it is shrunk to fit with 5% spare.
        // Example: natural width 600 on a path of length 1000 at baseScale 2 needs 1200, so the
        // scale becomes 1000/630 ≈ 1.587. The result is always clamped to 0.05..2.0.
        val finalScale = if (totalNaturalWidth * baseScale > length && totalNaturalWidth > 0f) {
            (length / (totalNaturalWidth * 1.05f)).coerceIn(0.05f, 2.0f)
        } else { baseScale.coerceIn(0.05f, 2.0f) }
        PathTextRenderer.drawGlyphsOnPath(canvas, glyphs, pathType, fontPaint, finalScale)
        return result
    }

    /**
     * Runs in two passes. First it filters and wraps the text at userScale and takes the natural
     * width to derive scaleFactor. Then it recomputes sizes at getScaleFactor(), adds frame and
     * marker overflow, and sets workingArea and the measured size. drawFinalTextCanvas, the caret
     * methods and computeMarkerOverflow all rely on the fields set here.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val parentW = MeasureSpec.getSize(widthMeasureSpec)
        MeasureSpec.getSize(heightMeasureSpec)
        // Available text width is the parent width minus the frame margin in px.
        val parentWM = parentW - DimenUtil.toPx(getFrameMargin())

        val rawText = applyTextOptions()

        // Empty text leaves displayText empty. The view takes the stub's size, or a
        // LETTER_SIZE×userScale square-ish box when the stub is disabled.
        if (rawText.isEmpty()) {
            displayText = ""

            if (stubEnabled) {
                setMeasuredDimension(
                    stubRect.width(),
                    stubRect.height() + DimenUtil.toPx(4)
                )
            } else {
                val h = (LETTER_SIZE * userScale).toInt().coerceAtLeast(1)
                setMeasuredDimension(
                    h,
                    DimenUtil.toPx(getFrameMargin()) + h
                )
            }

            return
        }

        val currentFont = font

        // Without a font no widths exist, so the text stays unwrapped and the view takes the
        // stub's size.
        if (currentFont == null) {
            displayText = rawText
            setMeasuredDimension(
                stubRect.width(),
                stubRect.height() + DimenUtil.toPx(4)
            )
            return
        }

        // Wrapping uses userScale, so a wrapped line fits parentWM at the natural size; the later
        // fit factor can only shrink it further.
        displayText = wrapText(
            text = rawText,
            maxWidth = parentWM
        )

        val vs = calculateWorkingArea(
            text = displayText,
            scale = userScale.toDouble()
        )

        // Example: parentWM 900 against a natural width of 1200 gives 0.75. A natural width of 600
        // gives 1.5, which getScaleFactor caps at 1.
        val newSF = if (vs.x > 0) {
            parentWM.toDouble() / vs.x.toDouble()
        } else {
            1.0
        }

        Log.d(
            "TRC_MEASURE",
            "onMeasure: parentW=$parentW parentWM=$parentWM userScale=$userScale" +
                    "${vs.x},${vs.y} newSF=$newSF lines=${displayText.count { it == '\n' } + 1}"
        )

        val measuredVs = calculateWorkingArea(
            text = displayText,
            scale = getScaleFactor()
        )

        val markerPadding = getMarkerPaddingPx()

        val markerOverflowPerSide =
            max(
                DimenUtil.toPx(getFrameMargin()),
                (markerPadding.first * 2f).toInt()
            )

        Log.d(
            "TRC_MEASURE",
            "  getSF=${getScaleFactor()} scaledVS=${measuredVs.x},${measuredVs.y} marginH=$markerOverflowPerSide"
        )

        // Glyph bitmaps are baked at the old scale, so a change beyond 0.001 recycles and drops
        // them before the new factor takes effect.
        if (kotlin.math.abs(newSF - scaleFactor) > 0.001) {
            cachedGlyph.values.forEach {
                if (!it.character.isRecycled) {
                    it.character.recycle()
                }
            }

            cachedGlyph.clear()
        }

        scaleFactor = newSF

        val measuredVsScaled = calculateWorkingArea(
            text = displayText,
            scale = getScaleFactor()
        )

        val measuredMarkerPadding = getMarkerPaddingPx()
        val measuredFrameMargin = DimenUtil.toPx(getFrameMargin())

        // Largest half-empty slot at any line's first or last character. Because the marker
        // extends from the bitmap edge rather than the ink edge, this gap is added to the padding
        // when reserving horizontal room.
        val measuredMarkerHorizontalSafeArea =
            if (measuredMarkerPadding.first > 0f) {
                val renderedCanvasWidth = (LETTER_SIZE * getScaleFactor()).toFloat()

                displayText
                    .lines()
                    .fold(0f) { currentMax, line ->
                        val lineTrimmed = line.trimEnd()

                        if (lineTrimmed.isEmpty()) {
                            currentMax
                        } else {
                            val firstGlyphLeftGap =
                                (
                                        renderedCanvasWidth -
                                                getScaledGlyphWidth(
                                                    character = lineTrimmed.first(),
                                                    scale = getScaleFactor()
                                                )
                                        ).coerceAtLeast(0f) / 2f

                            val lastGlyphRightGap =
                                (
                                        renderedCanvasWidth -
                                                getScaledGlyphWidth(
                                                    character = lineTrimmed.last(),
                                                    scale = getScaleFactor()
                                                )
                                        ).coerceAtLeast(0f) / 2f

                            max(
                                max(
                                    currentMax,
                                    firstGlyphLeftGap
                                ),
                                lastGlyphRightGap
                            )
                        }
                    }
            } else {
                0f
            }

        // Total horizontal room is the larger of the frame margin and twice the marker padding
        // plus gap; half goes on each side. Example: a margin of 100 px against padding 30 and gap
        // 10 (80 px) keeps 100, so each side gets 50.
        val markerOverflowPerSideScaled =
            max(
                measuredFrameMargin,
                (
                        (
                                measuredMarkerPadding.first +
                                        measuredMarkerHorizontalSafeArea
                                ) * 2f
                        ).toInt()
            )

        // Vertical room uses only the vertical marker padding, because glyphs have no vertical
        // centring gap.
        val markerOverflowVerticalPerSideScaled =
            max(
                measuredFrameMargin,
                (measuredMarkerPadding.second * 2f).toInt()
            )

        // workingArea's width equals the scaled text width, which alignment and justification then
        // measure free space against.
        workingArea.set(
            markerOverflowPerSideScaled / 2,
            markerOverflowVerticalPerSideScaled / 2,
            measuredVsScaled.x + markerOverflowPerSideScaled / 2,
            measuredVsScaled.y + markerOverflowVerticalPerSideScaled / 2
        )

        // When text is narrower than the space (scaleFactor above 1), the view hugs the content,
        // capped at the parent width; otherwise it takes the full parent width. The height always
        // hugs the text.
        if (scaleFactor > 1.0) {
            setMeasuredDimension(
                (measuredVsScaled.x + markerOverflowPerSideScaled).coerceAtMost(parentW),
                measuredVsScaled.y + markerOverflowVerticalPerSideScaled
            )
        } else {
            setMeasuredDimension(
                parentW,
                measuredVsScaled.y + markerOverflowVerticalPerSideScaled
            )
        }
    }

    /**
     * Recolored bitmaps queued during this draw are recycled only after drawFinalTextCanvas has
     * finished using them.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawFinalTextCanvas(canvas)
        unusedRecoloredGlyphs.forEach { bmp ->
            if (bmp != null &&!bmp.isRecycled) {
                bmp.recycle()
                debugConsole("recycle glyph is " + bmp.hashCode())
            }
        }
        unusedRecoloredGlyphs.clear()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Outline inset by STROKE_PADDING dp on every side of the new size.
        strokeRect = RectF(
            DimenUtil.toPx(STROKE_PADDING).toFloat(), DimenUtil.toPx(STROKE_PADDING).toFloat(), (w - DimenUtil.toPx(
                STROKE_PADDING)).toFloat(), (h - DimenUtil.toPx(STROKE_PADDING)).toFloat())
    }

    fun drawStub(canvas: Canvas){
        canvas.drawColor(0)
        // Baseline sits 4 px above the bottom of the measured stub bounds.
        canvas.drawText(stubText.toString(), 0f, stubRect.height().toFloat() - 4, stubTextPaint)
    }

    /**
     * Draws the stub when localText is empty, text along a path when pathInfo is set, or else
     * laid-out lines with markers beneath. The outline is drawn last, on top. getResultImageText
     * passes drawOutline false so exports carry no outline.
     */
    private fun drawFinalTextCanvas(
        canvas: Canvas,
        drawOutline: Boolean = true) {
        // Tests raw localText, so text that filtering turns into spaces still goes through layout
        // rather than showing the stub.
        if (localText.isEmpty()){
            if (stubEnabled)
                drawStub(canvas)
            return
        }
        canvas.drawColor(0)
        // Если задан путь — рисуем текст вдоль пути
        val pathInfo = metadata?.pathInfo
        Log.d("ARC_DEBUG", "drawFinalTextCanvas: pathInfo=$pathInfo metadata=${metadata?.javaClass?.simpleName}")
        if (pathInfo != null && pathInfo.pathType != PathType.NONE) {
            drawTextOnPath(canvas, pathInfo)
            if (drawOutline && outlineVisible) {
                canvas.drawRoundRect(strokeRect, DimenUtil.toPx(STROKE_CORNER_RADIUS).toFloat(), DimenUtil.toPx(
                    STROKE_CORNER_RADIUS).toFloat(), strokePaint)
            }
            return
        }
        val lineH = LETTER_SIZE * getScaleFactor()
        val glyphSpacing = lineH.toInt()
        val lineSpacing = (font?.lineSpacing ?: 0f) * getScaleFactor()
        val howMuchSpace = lineSpacing.toInt()

        // First row starts one scaled line spacing below workingArea.top, matching
        // calculateWorkingArea's height and the caret's top.
        var y = workingArea.top + howMuchSpace
        // Before a measure pass displayText is empty, so the filtered text is used unwrapped.
        val chr = if (displayText.isNotEmpty()) displayText else applyTextOptions()
        val hMove = lineH - lineSpacing

        val rawLines = chr.lines()
        rawLines.forEachIndexed { index, value ->
            if (value.isNotEmpty()) {
                // The marker is painted before the line's glyphs so it stays behind them.
                drawLineMarkerBackground(
                    canvas = canvas,
                    line = value,
                    y = y,
                    lineHeight = hMove,
                    lineIndex = index,
                    totalLines = rawLines.size
                )
            }

            drawTextLine(
                canvas = canvas,
                line = value,
                y = y,
                lineIndex = index,
                totalLines = rawLines.size
            )

            // Row step is slot height minus line spacing plus the user line distance, the same
            // step used by computeMarkerOverflow and buildCaretProjection.
            y += glyphSpacing - howMuchSpace + (textDistance.lineDistance ?: 0)
        }
        if (drawOutline && outlineVisible) {
            canvas.drawRoundRect(strokeRect, DimenUtil.toPx(STROKE_CORNER_RADIUS).toFloat(), DimenUtil.toPx(
                STROKE_CORNER_RADIUS).toFloat(), strokePaint)
        }
    }

    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /**
     * A palette id takes precedence. If the id is empty or not found among LinearColor entries,
     * customColor is used.
     */
    private fun resolveMarkerColor(marker: MarkerStyle): Int =
        if (marker.colorId.isNotEmpty()) {
            ColorPallet.resourceColors
                .filterIsInstance<LinearColor>()
                .find { it.id == marker.colorId }?.color ?: marker.customColor
        } else {
            marker.customColor
        }

    // ── Расширение рабочей области для полей маркера ──────────────────────────
    /** (paddingHorizontalPx, paddingVerticalPx) — отступы маркера от краёв текста в пикселях */
    private fun getMarkerPaddingPx(): Pair<Float, Float> {
        // No marker, or a transparent one, reserves no padding.
        val marker = metadata?.marker ?: return Pair(0f, 0f)
        if (resolveMarkerColor(marker) == Color.TRANSPARENT) return Pair(0f, 0f)
        val basePx = 24 * resources.displayMetrics.density
        // Horizontal padding is paddingPercent of 24 dp, and vertical padding is 0.4 of that. At
        // 50% and density 2 this gives 24 px and 9.6 px.
        return Pair(
            marker.paddingPercent.toFloat() / 100f * basePx,
            marker.paddingPercent.toFloat() / 100f * basePx * 0.4f
        )
    }

    // ── Рисование фона маркера под одной строкой ───────────────────────────────
    private fun drawLineMarkerBackground(
        canvas: Canvas,
        line: String,
        y: Int,
        lineHeight: Double,
        lineIndex: Int = 0,
        totalLines: Int = 1
    ) {
        // Paints one rounded box behind a line, from the first glyph bitmap's left edge to the
        // last one's right edge, expanded by the marker padding. Alignment shifts the box as
        // drawTextLine shifts the glyphs. A justified line's box also spans the free space it is
        // stretched over.
        val marker = metadata?.marker ?: return
        val color = resolveMarkerColor(marker)
        if (color == Color.TRANSPARENT) return

        val density = resources.displayMetrics.density
        val basePx = 24 * density

        val paddingH = marker.paddingPercent.toFloat() / 100f * basePx
        val paddingV = marker.paddingPercent.toFloat() / 100f * basePx * 0.4f
        // Corner radius is cornerRadiusPercent of 32 dp.
        val cornerRadius = marker.cornerRadiusPercent.toFloat() / 100f * (32 * density)

        val lineTrimmed = line.trimEnd()
        // Lines of only spaces get no marker, and trailing spaces do not widen it.
        if (lineTrimmed.isEmpty()) return

        val lineWidth = calculateVisualLineWidth(
            line = lineTrimmed,
            scale = getScaleFactor()
        )

        val imageWidth = calculateImageLineWidth(
            text = lineTrimmed,
            scale = getScaleFactor()
        )

        val freeSpace =
            workingArea.width() - imageWidth

        val glyphSlotWidth =
            (LETTER_SIZE * getScaleFactor()).toFloat()

        val firstGlyphLeftGap =
            (
                    glyphSlotWidth -
                            getScaledGlyphWidth(
                                character = lineTrimmed.first(),
                                scale = getScaleFactor()
                            )
                    ).coerceAtLeast(0f) / 2f

        var left = workingArea.left - firstGlyphLeftGap

        val isJustify =
            metadata?.alignment == LetoTextAlignment.JUSTIFY &&
                    lineIndex != totalLines - 1 &&
                    freeSpace > 0

        when (metadata?.alignment) {
            LetoTextAlignment.CENTER ->
                left += freeSpace / 2f

            LetoTextAlignment.RIGHT ->
                left += freeSpace.toFloat()

            else -> {}
        }

        markerPaint.color = color

        val right =
            if (isJustify) {
                left + (lineWidth.toFloat() + freeSpace)
            } else {
                left + lineWidth
            }

        // Vertical extent is the row from y down by slot height minus line spacing, padded above
        // and below.
        val markerRect =
            RectF(
                left - paddingH,
                y - paddingV,
                right + paddingH,
                (y + lineHeight).toFloat() + paddingV
            )

        val finalCornerRadius = cornerRadius

        canvas.drawRoundRect(
            markerRect,
            finalCornerRadius,
            finalCornerRadius,
            markerPaint
        )
    }

    private fun drawTextOnPath(canvas: Canvas, pathInfo: PathInfo) {
        val w = width.coerceAtLeast(1)
        val h = height.coerceAtLeast(1)
        val pathTextRaw = if (displayText.isNotEmpty()) displayText else applyTextOptions()
        val pathText = pathTextRaw.replace("\n", " ")
        val cachedBmp = cachedPathBitmap
        // Cache hit requires a live bitmap, equal pathInfo (by equals), identical flattened text
        // and an unchanged view size.
        if (cachedBmp != null && !cachedBmp.isRecycled && cachedPathInfo == pathInfo && cachedPathText == pathText && cachedBmp.width == w && cachedBmp.height == h) {
            canvas.drawBitmap(cachedBmp, 0f, 0f, null); return
        }
        val bitmap = renderPathToBitmap(pathInfo, w, h)
        // The previous render is recycled only after its replacement exists.
        cachedPathBitmap?.let { if (!it.isRecycled) it.recycle() }
        cachedPathBitmap = bitmap; cachedPathInfo = pathInfo; cachedPathText = pathText
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    fun setCharacterDistance(charDistance: Int){
        // characterDistance replaces font kerning in width math. Resetting cachedPathBitmap forces
        // the next path draw to re-render.
        textDistance = textDistance.copy(characterDistance = charDistance)
        cachedPathBitmap = null
        requestLayout()
        invalidate()
    }

    fun setOnTextRenderCanvasEventListener(listener: OnTextRenderCanvasEventListener) {
        this.listener = listener
    }

    fun setFont(font: StaticFontItem) {
        this.font = font
        if (font.useLetterBack)
            // A letter-back image is decoded only for fonts that use it; otherwise the previous
            // image is kept.
            backLetterImage = BitmapFactory.decodeFile(font.getLetterBack(context).absolutePath)
        // Distances are reset for each font, and glyph entries from the old font are dropped.
        textDistance = TextDistance()
        cachedGlyph.clear()
        cachedPathBitmap = null
        requestLayout()
        invalidate()
        listener?.onFontSet(font)
    }

    fun setLineDistance(lineDistance: Int){
        // The path cache is kept because path text joins lines with spaces, so line distance does
        // not affect it.
        textDistance = textDistance.copy(lineDistance = lineDistance)
        requestLayout()
        invalidate()
    }

    fun setMetadata(metadata: StaticFontMetadata) {
        this.metadata = metadata
        // Сброс кеша пути при смене метаданных
        cachedPathBitmap = null
        cachedPathGlyphs = null
        requestLayout()
        invalidate()
    }

    fun setText(text: String) {
        this.localText = text
        cachedPathBitmap = null
        cachedPathGlyphs = null
        // Only layout is requested here; displayText and workingArea are rebuilt in onMeasure
        // before the next draw.
        requestLayout()
    }

    fun setOutlineVisible(visible: Boolean) {
        this.outlineVisible = visible
        invalidate()
    }

    fun setStubEnabled(enabled: Boolean) {
        this.stubEnabled = enabled
        invalidate()
    }

    fun setWordWrapEnabled(enabled: Boolean) {
        this.wordWrapEnabled = enabled
        requestLayout()
        invalidate()
    }

    fun setUserScale(scale: Float) {
        this.userScale = scale
        // Glyph bitmaps are sized by the old user scale, so they are recycled and cleared.
        cachedGlyph.values.forEach { if (!it.character.isRecycled) it.character.recycle() }
        cachedGlyph.clear()
        requestLayout()
        invalidate()
    }

    /**
     * Разбивает текст на строки, вписывая слова в maxWidth.
     * Ширина считается по ширинам глифов шрифта.
     */
    private fun wrapText(text: String, maxWidth: Int): String {
        // Wraps each explicit line on its own. A line that fits is kept; otherwise words split on
        // single spaces are packed greedily while the candidate width stays within maxWidth. A
        // word wider than maxWidth goes on its own line unbroken. Each inserted break takes the
        // place of the separating space, which is how buildCaretProjection matches breaks to
        // source spaces.
        if (!wordWrapEnabled) return text
        if (font == null || maxWidth <= 0) return text
        val scale = userScale.toDouble()
        val result = StringBuilder()
        text.lines().forEachIndexed { lineIdx, line ->
            if (lineIdx > 0) result.append('\n')
            // The separator was already appended, so empty source lines survive as blank lines.
            if (line.isEmpty()) return@forEachIndexed
            // Строка помещается — оставляем как есть
            if (calculateImageLineWidth(line, scale) <= maxWidth) {
                result.append(line); return@forEachIndexed
            }
            val words = line.split(" ")
            var currentLine = ""
            for (word in words) {
                val candidate = if (currentLine.isEmpty()) word else "$currentLine $word"
                if (calculateImageLineWidth(candidate, scale) <= maxWidth) {
                    currentLine = candidate
                } else {
                    if (currentLine.isNotEmpty()) result.append(currentLine).append('\n')
                    currentLine = word
                }
            }
            if (currentLine.isNotEmpty()) result.append(currentLine)
        }
        return result.toString()
    }

    fun applyTextOptions(): String {
        // Case conversion, then every character outside the font's letters, except newline and
        // space, becomes a space. Filtering keeps one output character per input, though
        // uppercase() and lowercase() can themselves change the length for some characters.
        val raw = when (metadata?.textCase) {
            TextCase.UPPERCASE -> localText.uppercase()
            TextCase.LOWERCASE -> localText.lowercase()
            else -> localText
        }
        val cf = font as? BaseFont ?: return raw
        val alpha = cf.letters ?: return raw
        return raw.map { ch ->
            if (ch == '\n' || ch == ' ' || alpha.contains(ch)) ch else ' '
        }.joinToString("")
    }

    /**
     * Ищет, в какой строке отображения находится нужный display-индекс каретки.
     * Берётся первая подходящая строка.
     */
    private fun findLineIndexForDisplayCaret(
        displayCaret: Int,
        projection: CaretProjection
    ): Int {
        projection.lines.forEachIndexed { lineIndex, line ->
            val lineStart = projection.lineStartOffsets[lineIndex]
            val lineEnd = lineStart + line.length

            if (displayCaret <= lineEnd) {
                return lineIndex
            }
        }

        return projection.lines.lastIndex
    }

    /**
     * Возвращает X-смещение курсора внутри строки для заданной визуальной колонки.
     * В конце строки учитывается центрирование последнего глифа.
     */
    private fun calculateCaretOffsetForColumn(
        line: String,
        column: Int,
        scale: Double
    ): Float {
        // Caret x within a line is the width of the characters before it. Because
        // calculateImageLineWidth adds no spacing after the last character, the caret sits at the
        // end of the previous advance. At the end of the line, half the last slot's unused width
        // is added so the caret clears the last bitmap.
        if (column <= 0 || line.isEmpty()) {
            return 0f
        }

        val safeColumn = column.coerceIn(0, line.length)
        val visibleText = line.substring(0, safeColumn)

        val contentWidth =
            calculateImageLineWidth(
                text = visibleText,
                scale = scale
            ).toFloat()

        if (safeColumn < line.length) {
            return contentWidth
        }

        val glyphSlotWidth = (LETTER_SIZE * scale).toFloat()
        val lastGlyphWidth =
            getScaledGlyphWidth(
                character = line.last(),
                scale = scale
            )

        val trailingCenteringGap =
            (glyphSlotWidth - lastGlyphWidth).coerceAtLeast(0f) / 2f

        return contentWidth + trailingCenteringGap
    }

    /**
     * Левый край конкретной строки с учётом текущего выравнивания текста.
     */
    private fun calculateLineLeft(
        line: String,
        scale: Double
    ): Float {
        // Mirrors drawTextLine's alignment shift. JUSTIFY and lines wider than the area start at
        // workingArea.left.
        val imageWidth = calculateImageLineWidth(line, scale)
        val remaining = workingArea.width() - imageWidth

        var start = workingArea.left.toFloat()

        when (metadata?.alignment) {
            LetoTextAlignment.CENTER ->
                if (remaining > 0) start += remaining / 2f

            LetoTextAlignment.RIGHT ->
                if (remaining > 0) start += remaining.toFloat()

            else -> Unit
        }

        return start
    }

    /**
     * Возвращает экранный прямоугольник мигающего курсора.
     */
    fun getCaretRectForSourceIndex(sourceIndex: Int): RectF? {
        // Maps a source index to a display index, then to a line and column, then to pixels.
        // Out-of-range indexes are clamped at each step. The rect has zero width.
        val projection = buildCaretProjection()

        if (projection.lines.isEmpty()) {
            return null
        }

        val safeSourceIndex = sourceIndex.coerceIn(0, projection.displayCaretBySource.lastIndex)
        val displayIndex = projection.displayCaretBySource[safeSourceIndex]
        val safeDisplayIndex = displayIndex.coerceIn(0, projection.sourceByDisplayCaret.lastIndex)
        val lineIndex = findLineIndexForDisplayCaret(safeDisplayIndex, projection)

        val lineText = projection.lines[lineIndex]
        val lineStart = projection.lineStartOffsets[lineIndex]
        val column = (safeDisplayIndex - lineStart).coerceIn(0, lineText.length)

        val lineLeft = calculateLineLeft(lineText, projection.scale)
        val caretX = lineLeft + calculateCaretOffsetForColumn(lineText, column, projection.scale)
        val density = resources.displayMetrics.density
        // Top of the line matches drawFinalTextCanvas's first row plus whole line advances.
        val baselineY =
            workingArea.top +
                    ((font?.lineSpacing ?: 0f) * getScaleFactor()).toInt() +
                    lineIndex * projection.lineAdvance
        // Height is 90% of the line advance but never below 20 dp.
        val caretHeight = (projection.lineAdvance * 0.9f).coerceAtLeast(20f * density)
        val caretTop = baselineY
        val caretBottom = caretTop + caretHeight

        return RectF(caretX, caretTop, caretX, caretBottom)
    }

    /**
     * Возвращает source-index символа, ближайший к точке касания.
     */
    fun getSourceIndexForTouch(x: Float, y: Float): Int {
        val projection = buildCaretProjection()

        if (projection.lines.isEmpty()) {
            return 0
        }

        val relativeY =
            (y - workingArea.top).coerceAtLeast(0f)

        val lineIndex =
            floor(relativeY / projection.lineAdvance)
                .toInt()
                .coerceIn(0, projection.lines.lastIndex)

        val lineText = projection.lines[lineIndex]
        val lineStart = projection.lineStartOffsets[lineIndex]
        val lineLeft = calculateLineLeft(lineText, projection.scale)
        val targetX = x - lineLeft

        var bestDisplayIndex = 0
        var bestDistance = Float.MAX_VALUE

        for (column in 0..lineText.length) {
            val columnX = calculateCaretOffsetForColumn(lineText, column, projection.scale)
            val distance = kotlin.math.abs(columnX - targetX)

            if (distance < bestDistance) {
                bestDistance = distance
                bestDisplayIndex = column
            }
        }

        val displayIndex =
            (lineStart + bestDisplayIndex)
                .coerceIn(0, projection.sourceByDisplayCaret.lastIndex)

        return projection.sourceByDisplayCaret[displayIndex]
    }

    fun getText(): String = localText

    fun getTextDistance(): TextDistance = this.textDistance

    private fun computeMarkerOverflow(): Rect {
        // Replays the marker layout of drawFinalTextCanvas to find the union of all marker boxes.
        // It returns how many pixels that union spills past each view edge, plus 1 on any side
        // that spills, so getResultImageText can enlarge its bitmap.
        val marker = metadata?.marker ?: return Rect(0, 0, 0, 0)
        if (resolveMarkerColor(marker) == Color.TRANSPARENT) {
            return Rect(0, 0, 0, 0)
        }

        val density = resources.displayMetrics.density
        val basePx = 24 * density

        val paddingH = marker.paddingPercent.toFloat() / 100f * basePx
        val paddingV = marker.paddingPercent.toFloat() / 100f * basePx * 0.4f

        val baseLineHeight =
            LETTER_SIZE.toDouble() * getScaleFactor()

        val lineSpacing =
            (font?.lineSpacing ?: 0f) * getScaleFactor()

        val renderedLines =
            (displayText.ifEmpty { applyTextOptions() }).lines()

        val markerLineHeight =
            baseLineHeight - lineSpacing

        val lineSpacingPx = lineSpacing.toInt()

        var startY =
            workingArea.top + lineSpacingPx

        // Starting at 0 keeps the origin inside the union, so left and top overflow appear only
        // for negative coordinates.
        var markerLeft = 0f
        var markerTop = 0f
        var markerRight = 0f
        var markerBottom = 0f

        renderedLines.forEachIndexed { lineIndex, line ->
            val markerLine =
                line.trimEnd()

            if (markerLine.isNotEmpty()) {
                val lineText =
                    markerLine

                val lineWidth = calculateVisualLineWidth(
                    line = lineText,
                    scale = getScaleFactor()
                )

                val imageWidth =
                    calculateImageLineWidth(
                        text = lineText,
                        scale = getScaleFactor()
                    )

                val freeSpace =
                    workingArea.width() - imageWidth

                val glyphSlotWidth =
                    (LETTER_SIZE * getScaleFactor()).toFloat()

                /*
                 * В drawTextLine первый глиф рисуется с отрицательным
                 * центрированием влево. Здесь тот же визуальный зазор.
                 */
                val firstGlyphLeftGap =
                    (
                            glyphSlotWidth -
                                    getScaledGlyphWidth(
                                        character = lineText.first(),
                                        scale = getScaleFactor()
                                    )
                            ).coerceAtLeast(0f) / 2f

                /*
                 * При выравнивании по ширине строка растягивается
                 * на freeSpace.
                 */
                val isJustify =
                    metadata?.alignment ==
                            LetoTextAlignment.JUSTIFY &&
                            lineIndex != renderedLines.lastIndex &&
                            freeSpace > 0

                var lineLeft =
                    workingArea.left.toFloat() -
                            firstGlyphLeftGap

                when (metadata?.alignment) {
                    LetoTextAlignment.CENTER ->
                        lineLeft +=
                            freeSpace / 2f

                    LetoTextAlignment.RIGHT ->
                        lineLeft +=
                            freeSpace.toFloat()

                    else -> {}
                }

                val actualLineWidth =
                    if (isJustify) {
                        lineWidth.toFloat() +
                                freeSpace.toFloat()
                    } else {
                        lineWidth.toFloat()
                    }

                val lineRight =
                    lineLeft +
                            actualLineWidth

                val lineTop =
                    startY.toFloat()

                markerLeft =
                    min(
                        markerLeft,
                        lineLeft - paddingH
                    )

                markerTop =
                    min(
                        markerTop,
                        lineTop - paddingV
                    )

                markerRight =
                    max(
                        markerRight,
                        lineRight + paddingH
                    )

                markerBottom =
                    max(
                        markerBottom,
                        lineTop +
                                markerLineHeight.toFloat() +
                                paddingV
                    )
            }

            // Same row step as drawFinalTextCanvas, applied even to lines that get no marker.
            startY += baseLineHeight.toInt() - lineSpacingPx + (textDistance.lineDistance ?: 0)
        }

        // Example: a union left edge of -12.4 gives 12 + 1 = 13 px.
        val overflowLeft =
            if (markerLeft < 0f) {
                (-markerLeft).toInt() + 1
            } else {
                0
            }

        val overflowTop =
            if (markerTop < 0f) {
                (-markerTop).toInt() + 1
            } else {
                0
            }

        // Compared against the view's current width and height, which come from the last layout.
        val overflowRight =
            if (markerRight > width) {
                (
                        markerRight -
                                width
                        ).toInt() + 1
            } else {
                0
            }

        val overflowBottom =
            if (markerBottom > height) {
                (
                        markerBottom -
                                height
                        ).toInt() + 1
            } else {
                0
            }

        return Rect(
            overflowLeft,
            overflowTop,
            overflowRight,
            overflowBottom
        )
    }

    /**
     * Строит таблицу соответствия source-index и display-index.
     * Display-index учитывает как явные \n, так и переносы из wrapText.
     */
    private fun buildCaretProjection(): CaretProjection {
        // Links each source caret position in the filtered text to a display position in the
        // wrapped text, and back. An ordinary display character advances both. A display newline
        // consumes a source newline or space when one is next; otherwise it exists only in the
        // display. sourceByDisplayCaret[d] holds the source position reached at display caret d.
        val sourceText = applyTextOptions()
        val renderedText = if (displayText.isNotEmpty()) displayText else sourceText

        val lines =
            splitRenderedLines(renderedText)

        // Display offset of each line's start, counting one position per newline. ["ab", "cde"]
        // gives [0, 3].
        val lineStartOffsets =
            IntArray(lines.size).apply {
                var offset = 0

                lines.forEachIndexed { index, line ->
                    this[index] = offset
                    offset += line.length

                    if (index != lines.lastIndex) {
                        offset += 1
                    }
                }
            }

        val sourceCount = sourceText.length
        val displayCaretBySource = IntArray(sourceCount + 1)
        val sourceByDisplayCaret = IntArray(renderedText.length + 1)

        var displayIndex = 0
        var sourceIndex = 0

        displayCaretBySource[0] = 0
        sourceByDisplayCaret[0] = 0

        renderedText.forEach { character ->
            when (character) {
                '\n' -> {
                    displayIndex += 1

                    // Example: source "ab cd" wrapped to "ab\ncd"; the newline consumes the space
                    // at source index 2, so both texts stay in step.
                    if (
                        sourceIndex < sourceCount &&
                        (sourceText[sourceIndex] == '\n' || sourceText[sourceIndex] == ' ')
                    ) {
                        sourceIndex += 1
                        displayCaretBySource[sourceIndex] = displayIndex
                    }
                }

                else -> {
                    displayIndex += 1

                    if (sourceIndex < sourceCount) {
                        sourceIndex += 1
                        displayCaretBySource[sourceIndex] = displayIndex
                    }
                }
            }

            sourceByDisplayCaret[displayIndex] = sourceIndex
        }
        // Позиции исходного текста без собственной display-позиции получают позицию предыдущего символа.
        if (sourceCount > 0) {
            // A zero after index 0 means no display position was written. The slot copies its
            // predecessor so such characters share the previous caret.
            for (index in 1..sourceCount) {
                if (displayCaretBySource[index] == 0)
                    displayCaretBySource[index] =
                        displayCaretBySource[index - 1]
            }
        }
        val scale = getScaleFactor()
        // Same row step as drawing. The minimum of 1 keeps the division in getSourceIndexForTouch
        // finite.
        val lineAdvance =
            ((LETTER_SIZE * scale).toFloat() -
                    ((font?.lineSpacing ?: 0f) * scale).toFloat() +
                    (textDistance.lineDistance ?: 0))
                .coerceAtLeast(1f)

        return CaretProjection(
            lines = lines,
            lineStartOffsets = lineStartOffsets,
            displayCaretBySource = displayCaretBySource,
            sourceByDisplayCaret = sourceByDisplayCaret,
            lineAdvance = lineAdvance,
            scale = scale
        )
    }
}
