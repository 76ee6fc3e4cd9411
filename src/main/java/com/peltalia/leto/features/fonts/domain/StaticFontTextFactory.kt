/*
 * Builds text frames for a static font. Glyphs are cut from a sheet laid out as LETTER_SIZE
 * squares, GLYPHS_PER_ROW per row, and trimmed to the widths recorded in the font. A line is
 * measured and drawn by advancing letter width plus kerning, aligned by metadata, with lines
 * stacked LETTER_SIZE apart; the result is scaled to 70%. Call setMetadata before generateFullText
 * for case and alignment to apply. Each returned frame stays in drawingCache until recycleFrame
 * recycles every frame except the one kept.
 */
package com.peltalia.leto.features.fonts.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import com.peltalia.leto.features.fonts.domain.model.BaseFont
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import com.peltalia.leto.utils.Constants.ContentParams.Companion.GLYPHS_PER_ROW
import com.peltalia.leto.utils.Constants.ContentParams.Companion.LETTER_SIZE
import kotlin.math.min

/**
 * Класс отвечает за генерацию кадров для Static шрифта
 */

class StaticFontTextFactory(context: Context, private val font: StaticFontItem) {
    private var listener: OnStaticTextImageListener? = null

    private var metadata: StaticFontMetadata? = null

    private val cachedFont: HashMap<Char, Bitmap> = HashMap()

    private var fontImage: Bitmap = BitmapFactory.decodeFile(font.getFontWebpFile())

    private val drawingCache = arrayListOf<Bitmap?>()

    private fun calculateFinalImageSize(text: String): Pair<Int, Int> {
        // Picks the line with the greatest pixel width, and ties keep the earlier one. text.lines()
        // never returns an empty list, so reduce cannot fail here.
        val maxLine = text.lines().reduce { acc, line ->
            if (calculateImageLineWidth(acc) < calculateImageLineWidth(line)) line
            else acc
        }
        val maxLineWidthIn_px = calculateImageLineWidth(maxLine)
        // Height is the line count times LETTER_SIZE; for example, "Hi\nyou" is two glyph rows
        // high.
        val linesHeight = text.lines().size * LETTER_SIZE

        return Pair(maxLineWidthIn_px, linesHeight)
    }

    private fun calculateImageLineWidth(line: String): Int {
        var imageWidthSum = 0

        line.forEach { letter ->
            val letterWidthIn_px = (font as BaseFont).widths[letter.toString()] ?: 0
            val letterKerning_px = font.kerning
            val letterWidthWithKerningIn_px = letterWidthIn_px + letterKerning_px

            letterWidthWithKerningIn_px.let { imageWidthSum += it }
        }
        return imageWidthSum
    }

    /**
     * A full-size transparent glyph stands in for unknown or zero-width letters, while the 1x1
     * image below is used for empty results.
     */
    private fun generateEmptyGlyph() = Bitmap.createBitmap(LETTER_SIZE, LETTER_SIZE, Bitmap.Config.ARGB_8888)

    private fun generateEmptyImage() = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    private fun getBitmap(width: Int, height: Int): Bitmap {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }

    private fun getBitmap(size: Pair<Int, Int>): Bitmap {
        return Bitmap.createBitmap(size.first, size.second, Bitmap.Config.ARGB_8888)
    }

    private fun getLetter(character: Char): Bitmap {
        val cachedBitmap = cachedFont[character]
        if (cachedBitmap != null) return cachedBitmap

        val font = font as BaseFont

        // The sheet position comes from the character's index in the font's letters string.
        val idx = this.font.letters.indexOf(character)
        if (idx == -1) return generateEmptyGlyph()

        val p = Point(idx % GLYPHS_PER_ROW, idx / GLYPHS_PER_ROW)

        val x = p.x * LETTER_SIZE
        val y = p.y * LETTER_SIZE

        val croppedLetter = Bitmap.createBitmap(
            fontImage,
            min(x, fontImage.width - LETTER_SIZE), min(y, fontImage.height - LETTER_SIZE),
            LETTER_SIZE, LETTER_SIZE
        )
        val letterWidthIn_px = font.widths[character.toString()] ?: 0
        if (letterWidthIn_px <= 0) return generateEmptyGlyph()

        // Crops the centred letter width out of the square. With LETTER_SIZE 64 and width 20: left
        // = 22 and width = min(20, 42) = 20. coerceAtLeast keeps the crop at least 1 px wide.
        val left = (LETTER_SIZE - letterWidthIn_px) / 2
        val width = min(letterWidthIn_px, LETTER_SIZE - left).coerceAtLeast(1)

        val letterBit = Bitmap.createBitmap(croppedLetter, left, 0, width, LETTER_SIZE)

        return letterBit
    }

    private fun getPaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        return paint
    }

    fun drawTextLine(y: Int, canvas: Canvas, line: String, finalWidth: Int) {
        val lineWidth = calculateImageLineWidth(line)

        val font = font as BaseFont
        // This starting value is right alignment. For example, with finalWidth 100 and lineWidth
        // 60, RIGHT starts at 40, CENTER at 20 and LEFT at 0. Null metadata also falls back to 0.
        var drawingXOffset: Int = finalWidth - lineWidth
        when (metadata?.alignment) {
            TextAlignment.LEFT -> drawingXOffset = 0
            TextAlignment.RIGHT -> {}
            TextAlignment.CENTER -> {
                drawingXOffset = if (drawingXOffset > 0) {
                    drawingXOffset / 2
                } else {
                    0
                }
            }

            else -> drawingXOffset = 0
        }

        line.forEach {
            val letterBit = getLetter(it)

            val x = drawingXOffset
            val letterWidth = font.widths[it.toString()] ?: 0
            canvas.drawBitmap(letterBit, x.toFloat(), y.toFloat(), getPaint())

            // The advance uses the same width-plus-kerning rule as calculateImageLineWidth, so the
            // drawn line matches its measured width.
            drawingXOffset += (letterWidth + font.kerning)
        }
    }

    fun generateFullText(text: String): Bitmap {
        // Case is applied before measuring, so widths are looked up for the characters that are
        // actually drawn.
        val finalText = when (metadata?.textCase) {
            TextCase.UPPERCASE -> text.uppercase()
            TextCase.LOWERCASE -> text.lowercase()
            else -> text
        }

        if (finalText.isEmpty()) return generateEmptyImage()

        val finalSize = calculateFinalImageSize(finalText)
        // A zero width would make Bitmap.createBitmap throw, so a 1x1 image is returned instead.
        if (finalSize.first <= 0) return generateEmptyImage()
        val outputBitmap = getBitmap(finalSize)
        outputBitmap?.let { bitmap ->
            val canvas = Canvas(bitmap)
            var currentYOffset = 0
            finalText.lines().forEach { line ->
                drawTextLine(currentYOffset, canvas, line, bitmap.width)
                currentYOffset += LETTER_SIZE
            }

            // The frame is shrunk to 70%, truncating. For example, 200x64 becomes 140x44.
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * 0.7).toInt(),
                (bitmap.height * 0.7).toInt(),
                true
            )

            // The full-size bitmap is no longer needed once the scaled copy exists, so it is
            // recycled.
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }

            drawingCache.add(scaledBitmap)

            return scaledBitmap
        }

        return generateEmptyImage()
    }

    fun recycleFrame(frame: Bitmap?) {
        // Every tracked frame other than frame is recycled and its slot set to null. Passing null
        // recycles them all.
        drawingCache.forEach { cachedBitmap ->
            val idx = drawingCache.indexOf(cachedBitmap)

            if (cachedBitmap != frame) {
                if (cachedBitmap != null && cachedBitmap.isRecycled.not()) {
                    cachedBitmap.recycle()
                }
                drawingCache[idx] = null
            }
        }

        System.gc()
    }

    fun setMetadata(metadata: StaticFontMetadata) {
        // The metadata takes effect on later generateFullText and drawTextLine calls; frames
        // already made are unchanged.
        this.metadata = metadata
    }
}
