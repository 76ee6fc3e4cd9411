/*
 * Renders text from a static font atlas: each glyph is cut as a square cell of mappingLetterSize
 * from fontImage, optionally laid over a stretched letter background, and cached per character in
 * cachedFont. createImageBitmaps turns cleaned text into positioned glyph bitmaps, createImage
 * draws them onto one canvas sized from the glyph positions, and saveImage scales that result
 * before writing it out. updateFont and resetFontColor replace the atlas and then call reload, so
 * glyphs built from the old atlas are dropped and rebuilt on next use.
 */
package com.peltalia.leto.tools.creator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Point
import com.peltalia.leto.model.content.font.StaticFont
import com.peltalia.leto.tools.FileUtil
import com.peltalia.leto.ui.edit.button.AlignmentButton.Alignment
import com.peltalia.leto.ui.edit.input.texteffects.model.PreviewEffect
import com.peltalia.leto.utils.Constants.ContentParams
import com.peltalia.leto.utils.applyEffectForPreviewAndCrop
import com.peltalia.leto.utils.getMaskedBitmap
import kotlin.math.min
import kotlin.math.roundToInt

class StaticImageCreator(
    private val context: Context,
    override val font: StaticFont,
) : ImageCreator(font) {

    /**
     * Glyph atlas decoded once at construction; replaced by updateFont and resetFontColor, which
     * must also clear cachedFont.
     */
    private var fontImage: Bitmap =
        BitmapFactory.decodeFile(font.getWebp(context, false))
    /**
     * Composed glyph bitmaps keyed by character; characters missing from the font return before
     * being stored, so they are rebuilt as empty images on each request.
     */
    private val cachedFont: HashMap<Char, Bitmap> = HashMap()

    // Draws the letter background: fixed-size side corners with a stretched middle part.
    private fun drawLetterBack(canvas: Canvas, letter: Char) {
        val width = getLetterWidth(letter.toString())
        val backBitmap =
            BitmapFactory.decodeFile(font.getLetterBack(context, false))
        val cornerSize = 7
        val lCorner = Bitmap.createBitmap(
            backBitmap,
            0,
            0,
            cornerSize,
            backBitmap.height
        )
        val mCorner = Bitmap.createBitmap(
            backBitmap,
            cornerSize,
            0,
            backBitmap.width - 2 * cornerSize,
            backBitmap.height
        )
        // The middle stretches to width plus three kernings minus both corners, so the whole back
        // spans width + 3 * kerning; e.g. width 40 and kerning 2 give a 32 px middle and a 46 px
        // back, at full canvas height.
        val mCornerScaled = Bitmap.createScaledBitmap(
            mCorner,
            font.kerning * 3 + width - 2 * cornerSize,
            canvas.height,
            true
        )
        val rCorner = Bitmap.createBitmap(
            backBitmap,
            backBitmap.width - cornerSize,
            0,
            cornerSize,
            backBitmap.height
        )

        // The back starts one kerning left of the centred letter; with mappingLetterSize 64, width
        // 40 and kerning 2 the letter sits at 12..52 and the back at 10..56, leaving two kernings
        // on the right.
        val offset = (mappingLetterSize - width) / 2 - font.kerning

        canvas.drawBitmap(lCorner, offset, 0F, paint)
        canvas.drawBitmap(mCornerScaled, offset + lCorner.width, 0F, paint)
        canvas.drawBitmap(
            rCorner,
            offset + lCorner.width + mCornerScaled.width,
            0F,
            paint
        )
    }

    override fun createImage(
        inputText: String,
        alignment: Alignment,
        fixAlpha: Boolean,
    ): Bitmap {

        val cleanedText = cleanText(inputText)

        if (cleanedText.isEmpty()) {
            return generateEmptyImage()
        }

        // createImageBitmaps cleans the text again and reuses these same positions for its
        // offsets, so the canvas size and the glyph placement agree.
        val placesPosition = generateCharacterPositions(cleanedText, alignment)

        val size = boundingRect(placesPosition)
        val resultImage = Bitmap.createBitmap(
            size.width.roundToInt(),
            size.height.roundToInt(),
            Bitmap.Config.ARGB_8888,
        )
        val canvas = getCanvas(resultImage)

        // Each pair holds a glyph bitmap and its top-left x and y on the canvas.
        val subImages = createImageBitmaps(inputText, alignment, fixAlpha)
        for (subImage in subImages) {
            canvas.drawBitmap(subImage.first, subImage.second.first, subImage.second.second, paint)
        }

        return resultImage
    }

    fun createImageBitmaps(inputText: String, alignment: Alignment = Alignment.LEFT, fixAlpha: Boolean = false): List<Pair<Bitmap, Pair<Float, Float>>> {

        val cleanedText = cleanText(inputText)

        if (cleanedText.isEmpty())
            return emptyList()

        val places = generateCharacterPlaces(cleanedText)
        val placesPosition = generateCharacterPositions(cleanedText, alignment)
        // Each distinct character is built once here, before the per-position loop.
        val letters = places.keys
        val imageCache = HashMap<Char, Bitmap?>()
        letters.forEach {
            imageCache[it] = generateLetterImage(it)
        }

        val sText = if (font.reverse)
            cleanedText.reversed()
        else
            cleanedText

        val outputImages: MutableList<Pair<Bitmap, Pair<Float, Float>>> = ArrayList()
        for (i in sText.indices) {
            // j maps the reversed index back to the original one, so sText[i] equals
            // cleanedText[j] and placesPosition stays in original text order; only the order of
            // the output list is reversed.
            val j = if (font.reverse)
                sText.length - i - 1
            else
                i

            val origin = imageCache[sText[i]]

            var resultImage = if (origin == null)
                generateEmptyImage()
            else
                Bitmap.createBitmap(
                    origin
                ) ?: generateEmptyImage()

            val unpadded = resultImage
            if (fixAlpha)
                resultImage = fixImageIfNeeded(resultImage)

            // Padding centres the letter, so the padded bitmap starts that much up and left of it.
            val pos = placesPosition[j].left - (resultImage.width - unpadded.width) / 2
            val line = placesPosition[j].top - (resultImage.height - unpadded.height) / 2
            outputImages.add(Pair(resultImage, Pair(pos, line)))
        }

        return outputImages
    }

    override fun generateLetterImage(letter: Char): Bitmap {
        cachedFont[letter]?.let {
            return it
        }
        val letterIndex = getLetterIndex(letter)
        if (letterIndex == -1) {
            return generateEmptyImage()
        }

        // Glyphs are stored row by row: index i sits in column i % GLYPHS_PER_ROW and row i /
        // GLYPHS_PER_ROW; e.g. with 10 per row and a 64 px cell, index 12 is cut at x 128, y 64.
        val p = Point(letterIndex % ContentParams.GLYPHS_PER_ROW, letterIndex / ContentParams.GLYPHS_PER_ROW)

        val y = mappingLetterSize.roundToInt()
        val x = y

        val left = p.x * x
        val top = p.y * y

        // min clamps the cut so a cell past the atlas edge is taken from the last full cell
        // instead of throwing.
        val singleLetterImage = Bitmap.createBitmap(
            fontImage,
            min(left, fontImage.width - x),
            min(top, fontImage.height - y),
            x,
            y,
        ) ?: generateEmptyImage()

        val resultImage = getBitmap(x, y)
        val canvas = getCanvas(resultImage)

        if (font.useLetterBack) {
            drawLetterBack(canvas, letter)
        }

        val img = Bitmap.createBitmap(
            singleLetterImage,
            0,
            0,
            x,
            y,
        )

        canvas.drawBitmap(img, 0F, 0F, paint)

        val letterImage = resultImage ?: generateEmptyImage()
        cachedFont[letter] = letterImage
        return letterImage
    }

    fun getPreviewFont(input: String? = null, alignment: Alignment, fixAlpha: Boolean = true): Bitmap {
        // Null or blank input falls back to sample text so a preview is never empty.
        val inputText = input?.takeIf { it.isNotBlank() } ?: "Text"
        return createImage(inputText, alignment, fixAlpha)
    }

    override fun reload() {
        cachedFont.clear()
    }

    override fun saveImage(
        context: Context,
        input: String,
        alignment: Alignment,
        fixAlpha: Boolean,
        name: String,
        format: Bitmap.CompressFormat,
    ) {
        val img = createImage(input, alignment, fixAlpha)
        // Scaling happens only on save; e.g. a 200x80 image with resultScale 1.5 is written as
        // 300x120.
        val scaledImg = Bitmap.createScaledBitmap(
            img,
            (img.width * resultScale).roundToInt(),
            (img.height * resultScale).roundToInt(),
            true
        )
        FileUtil.saveImage(scaledImg, context, name, format)
    }

    fun updateFont(effect: PreviewEffect) {
        // The effect is applied to a freshly decoded atlas, not to the current fontImage, so
        // repeated effects do not stack.
        val font = BitmapFactory.decodeFile(font.getWebp(context, false))
        fontImage = applyEffectForPreviewAndCrop(
            font,
            getMaskedBitmap(font),
            effect.color,
            effect.blendMode
        )

        reload()
    }

    fun resetFontColor() {
        fontImage = BitmapFactory.decodeFile(font.getWebp(context, false))
        reload()
    }
}
