/*
 * Lays out text as fixed-size letter boxes for a StaticFontItem and supplies bitmap helpers for
 * drawing it. cleanText first filters the text down to characters the font has.
 * generateCharacterPositions then turns it into one RectF per letter plus a marker per line, and
 * boundingRect reduces those boxes to an overall size. Widths, indents, kerning and line spacing
 * come from the font, in units of mappingLetterSize. Image creation, saving and reload are open
 * hooks that here only return a 1×1 bitmap or do nothing.
 */
package com.peltalia.leto.features.fonts.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.Size
import android.util.SizeF
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.tools.FileUtil
import com.peltalia.leto.ui.edit.button.AlignmentButton
import com.peltalia.leto.ui.edit.button.AlignmentButton.Alignment.LEFT
import java.io.IOException
import java.util.Locale
import kotlin.math.max

open class ImageGenerator(
    protected open val font: StaticFontItem
) {

    protected val mappingLetterSize: Float = 200f
    private val letterSize: Float = 200f
    protected val resultScale: Float = 10f

    /**
     * Vertical step between lines; with both sizes at 200 the ratio is 1, so a lineSpacing of 20
     * gives 180.
     */
    private val lineSize: Float
        get() = letterSize - font.lineSpacing / (mappingLetterSize / letterSize)

    private fun getLetterIndent(letter: String): Int {
        return font.indent?.get(letter) ?: 0
    }

    open fun boundingRect(
        text: String,
        alignment: AlignmentButton.Alignment = LEFT
    ): SizeF {
        return boundingRect(
            generateCharacterPositions(
                text,
                alignment
            )
        )
    }

    /**
     * Takes the largest right and bottom edges, so the size is measured from the origin; an empty
     * list gives 0×0.
     */
    protected open fun boundingRect(
        positions: List<RectF>
    ): SizeF {
        var width = 0f
        var height = 0f
        positions.forEach {
            if (width < it.right) {
                width = it.right
            }
            if (height < it.bottom) {
                height = it.bottom
            }
        }
        return SizeF(width, height)
    }

    @Throws(IOException::class)
    protected fun cleanText(text: String): String {
        // Fonts without small letters get upper-cased text, then every character the font lacks is
        // dropped except newlines, which keep the line breaks.
        val text = if (!font.hasSmallLetters()) {
            text.uppercase(Locale.ROOT)
        } else {
            text
        }
        val result = StringBuilder()
        for (char in text) {
            if (char.toString() != "\n" && !font.letters.contains(char)) {
                continue
            }
            result.append(char)
        }
        return result.toString()
    }

    @Throws(IOException::class)
    open fun createImage(
        inputText: String,
        alignment: AlignmentButton.Alignment = LEFT,
        fixAlpha: Boolean = false
    ): Bitmap {
        return generateEmptyImage()
    }

    /**
     * Maps each character to every index where it occurs, e.g. "ABA" gives A→[0, 2] and B→[1].
     */
    protected fun generateCharacterPlaces(text: String): Map<Char, List<Int>> {
        val data = HashMap<Char, MutableList<Int>>()
        for (i in text.indices) {
            val k = text[i]
            if (data[k] == null) {
                data[k] = ArrayList()
            }
            data[k]?.add(i)
        }
        return data
    }

    protected fun generateCharacterPositions(
        text: String,
        alignment: AlignmentButton.Alignment = LEFT
    ): List<RectF> {
        val data = ArrayList<List<RectF>>()
        var mlsy = 0f
        val scale = (mappingLetterSize / letterSize)
        for (line in text.lines()) {
            val lineData = ArrayList<RectF>()
            var mlsx = 0f
            for (i in line.indices) {
                val char = line[i]
                // Half the amount by which the glyph is wider than the mapping size, added on each
                // side; a width of 260 gives (260-200)/2/1 = 30.
                val letterWidth = ((getLetterWidth(char.toString()) - mappingLetterSize) / 2 / scale)
                val letterIndent = getLetterIndent(char.toString())
                // The first letter of a line gets no leading gap. With two 260-wide letters and
                // kerning 10, the first box spans 0..200 and mlsx becomes 230; the second adds 40,
                // spans 270..470, and leaves mlsx at 500.
                if (mlsx > 0f) {
                    mlsx += letterWidth + (font.kerning / scale)
                }
                val mlsxText = mlsx
                mlsx += letterSize + letterWidth
                // The indent is divided by letterSize, so an indent of 100 lifts the box by 0.5.
                lineData.add(
                    RectF(
                        mlsxText,
                        mlsy - (letterIndent / letterSize),
                        mlsxText + letterSize,
                        mlsy + letterSize - (letterIndent / letterSize),
                    )
                )
            }

            // zero-width marker at the end of each line
            lineData.add(
                RectF(
                    mlsx,
                    mlsy,
                    mlsx,
                    mlsy + letterSize
                )
            )
            // The marker makes the line's width include the last letter's trailing gap, e.g. 500
            // rather than 470 in the example above.
            data.add(lineData)

            mlsy += lineSize
        }
        return data.flatten()
    }

    protected fun generateEmptyImage(): Bitmap {
        return getBitmap(1, 1)
    }

    open fun reload() {
    }

    open fun generateLetterImage(letter: Char): Bitmap {
        return generateEmptyImage()
    }

    protected fun getLetterWidth(letter: String): Int {
        return font.widths[letter] ?: 0
    }

    /**
     * Returns -1 when the font doesn't contain the letter.
     */
    protected fun getLetterIndex(letter: Char): Int {
        return font.letters.indexOf(letter)
    }

    @Throws(IOException::class)
    open fun saveImage(
        context: Context,
        input: String = "",
        alignment: AlignmentButton.Alignment = LEFT,
        fixAlpha: Boolean = false,
        name: String = FileUtil.defaultImageName,
        format: Bitmap.CompressFormat = FileUtil.defaultImageFormat
    ) {
    }

    companion object {
        fun fixImageIfNeeded(image: Bitmap): Bitmap {
            val minImageSide = 500
            // Only images with both sides under 500 are enlarged; e.g. 100×300 becomes a 500×500
            // bitmap with the image drawn at (200, 100).
            if (image.width >= minImageSide || image.height >= minImageSide) {
                return image
            }
            val size = Size(
                max(image.width, minImageSide),
                max(image.height, minImageSide)
            )
            val result = getBitmap(size.width, size.height)
            val canvas = getCanvas(result)
            // center the small image on the enlarged canvas
            canvas.drawBitmap(
                image,
                ((size.width - image.width) / 2).toFloat(),
                ((size.height - image.height) / 2).toFloat(),
                getPaint()
            )
            return result
        }

        fun getBitmap(width: Int, height: Int): Bitmap {
            return Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
        }

        fun getPaint(): Paint {
            val paint = Paint()
            paint.isAntiAlias = true
            return paint
        }

        fun getCanvas(image: Bitmap): Canvas {
            return Canvas(image)
        }
    }
}
