/*
 * Renders text as bitmaps by cutting square glyph tiles out of one font sheet image, which is
 * decoded from the font's webp file. generateLetterImage crops a tile for a character, optionally
 * over a stretched back plate, and caches it per character. createImageBitmaps places those tiles
 * at positions computed by the base class, and createImage draws them onto one canvas sized to the
 * positions' bounding rectangle. Any call that replaces fontImage (resetFontColor, updateFont)
 * also calls reload, so cached tiles are rebuilt from the new sheet.
 */
package com.peltalia.leto.features.fonts.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Point
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.tools.FileUtil
import com.peltalia.leto.tools.creator.ImageCreator
import com.peltalia.leto.ui.edit.button.AlignmentButton.Alignment
import com.peltalia.leto.ui.edit.input.texteffects.model.PreviewEffect
import com.peltalia.leto.utils.applyEffectForPreviewAndCrop
import com.peltalia.leto.utils.getMaskedBitmap
import kotlin.math.min
import kotlin.math.roundToInt

class StaticFontGenerator(private val context: Context, private val font: StaticFontItem) : ImageGenerator(font) {
    /**
     * Tiles here were cut from whichever fontImage was current when they were built, so the map
     * must be cleared whenever the sheet changes.
     */
    private val cachedFont: HashMap<Char, Bitmap> = HashMap()
    private var fontImage: Bitmap

    init {
        fontImage = BitmapFactory.decodeFile(font.fontWebpFile)
    }

    /**
     * Create a list containing bitmaps for every character on the string, with their position
     * @param inputText Text to generate
     * @param alignment Alignment of the string
     * @param fixAlpha True if it should fix image alpha if this option is available
     * @return List containing bitmaps and their position
     */
    fun createImageBitmaps(inputText: String, alignment: Alignment = Alignment.LEFT, fixAlpha: Boolean = false): List<Pair<Bitmap, Pair<Float, Float>>> {
        val text = cleanText(inputText)
        if (text.isEmpty()) return emptyList()

        val charMap = generateCharacterPlaces(text)
        val characterPositions = generateCharacterPositions(text, alignment)

        val keys = charMap.keys
        val letterImages = HashMap<Char, Bitmap?>()
        // Each distinct character is rendered once here, however often it repeats in the text.
        for (c in keys) letterImages[c] = generateLetterImage(c)

        // With reverse on, tmpText[i] is text[len-1-i] and it takes position len-1-i, so each
        // letter still lands at its own slot. Only the drawing order flips. For "AB": i=0 draws
        // 'B' at position 1, then i=1 draws 'A' at position 0.
        val tmpText = if (font.reverse) text.reversed() else text
        val result = ArrayList<Pair<Bitmap, Pair<Float, Float>>>()
        for (i in tmpText.indices) {
            val character = if (font.reverse) tmpText.length - i - 1 else i
            val currentBitmap = letterImages[tmpText[i]]
            val image = if (currentBitmap != null) Bitmap.createBitmap(currentBitmap) else generateEmptyImage()
            val finalImage = if (fixAlpha) ImageCreator.fixImageIfNeeded(image) else image
            // Padding centres the letter, so the padded bitmap starts that much up and left of it.
            val offset = Pair(
                characterPositions[character].left - (finalImage.width - image.width) / 2,
                characterPositions[character].top - (finalImage.height - image.height) / 2
            )
            result.add(Pair(finalImage, offset))
        }
        return result
    }

    override fun createImage(inputText: String, alignment: Alignment, fixAlpha: Boolean): Bitmap {
        val text = cleanText(inputText)
        if (text.isEmpty()) return generateEmptyImage()

        // The output canvas is sized from the rounded bounding rectangle of every character slot,
        // so each tile offset falls inside it.
        val positions = generateCharacterPositions(text, alignment).boundingRect()

        val finalBitmap = Bitmap.createBitmap(positions.width.roundToInt(), positions.height.roundToInt(), Bitmap.Config.ARGB_8888)
        val canvas = ImageCreator.getCanvas(finalBitmap)
        val paint = ImageCreator.paint
        val letterImages = createImageBitmaps(inputText, alignment, fixAlpha)
        for (i in letterImages) canvas.drawBitmap(i.first, i.second.first, i.second.second, paint)
        return finalBitmap
    }

    private fun drawLetterBack(canvas: Canvas, letter: Char) {
        val w = getLetterWidth(letter.toString())

        // The back image is split into fixed 7-pixel left and right caps, which are kept unscaled,
        // and a middle strip stretched to fit the letter. The image must be at least 14 px wide.
        val backImage = BitmapFactory.decodeFile(font.getLetterBack(context).absolutePath)
        val leftBack = Bitmap.createBitmap(backImage, 0, 0, 7, backImage.height)
        val centerBack = Bitmap.createBitmap(backImage, 7, 0, backImage.width - 14, backImage.height)
        val centerBackScaled = Bitmap.createScaledBitmap(centerBack, w - 14 + font.kerning * 3, canvas.height, true)
        val rightBack = Bitmap.createBitmap(backImage, backImage.width - 7, 0, 7, backImage.height)

        // The plate is centred on the letter and widened by kerning. With mappingLetterSize 100, w
        // 40 and kerning 2: offset is (100-40)/2-2 = 28, middle is 40-14+6 = 32, and the plate
        // spans 28 to 74.
        val backLeftOffset = (mappingLetterSize - w).div(2) - font.kerning
        val paint = ImageCreator.paint
        canvas.drawBitmap(leftBack, backLeftOffset.toFloat(), 0f, paint)
        canvas.drawBitmap(centerBackScaled, (backLeftOffset + leftBack.width).toFloat(), 0f, paint)
        canvas.drawBitmap(rightBack, (backLeftOffset + leftBack.width + centerBackScaled.width).toFloat(), 0f, paint)
    }

    override fun generateLetterImage(letter: Char): Bitmap {
        val cachedBitmap = cachedFont[letter]
        if (cachedBitmap != null) return cachedBitmap

        val idx = getLetterIndex(letter)
        // Characters missing from the font get a blank image, and that blank is not cached.
        if (idx == -1) return generateEmptyImage()

        // Glyphs are laid out in the font sheet in rows of 10
        val p = Point(idx % 10, idx / 10)
        val size = mappingLetterSize.roundToInt()
        // Example with idx 23: column 3, row 2, so the tile starts at (3*size, 2*size).
        val x = p.x * size
        val y = p.y * size

        val croppedLetter = Bitmap.createBitmap(
            fontImage,
            min(x, fontImage.width - size), min(y, fontImage.height - size),
            size, size) ?: generateEmptyImage()
        val bitmap = ImageCreator.getBitmap(size, size)
        val canvas = ImageCreator.getCanvas(bitmap)
        // The back plate goes onto the canvas first, so the glyph drawn next sits on top of it.
        if (font.useLetterBack) drawLetterBack(canvas, letter)
        val letterOffset = Bitmap.createBitmap(croppedLetter, 0, 0, size, size)
        canvas.drawBitmap(letterOffset, 0f, 0f, ImageCreator.paint)

        val result = bitmap ?: generateEmptyImage()
        cachedFont[letter] = result
        return result
    }

    fun getFont(): StaticFontItem {
        return font
    }

    /**
     * Method to get the correctly aligned image of the font, raw in this case.
     * @param input Text to generate in image, "Text" is used when it is null or blank
     * @param alignment Alignment of the string
     * @param fixAlpha If true, will fix image alpha, but not in all fonts
     * @return Preview bitmap generated with given string
     */
    fun getPreviewFont(input: String? = null, alignment: Alignment, fixAlpha: Boolean = true): Bitmap {
        // A null or blank input is previewed as the literal word "Text".
        val preview = if (input.isNullOrBlank()) "Text" else input
        return createImage(preview, alignment, fixAlpha)
    }

    override fun reload() {
        cachedFont.clear()
    }

    fun resetFontColor() {
        // Re-decoding discards any colour effect applied by updateFont. Clearing the cache then
        // forces tiles to be rebuilt from the plain sheet.
        fontImage = BitmapFactory.decodeFile(font.fontWebpFile)
        reload()
    }

    override fun saveImage(context: Context, input: String, alignment: Alignment, fixAlpha: Boolean, name: String, format: Bitmap.CompressFormat) {
        val image = createImage(input, alignment, fixAlpha)
        // The rendered image is scaled by resultScale in both axes before it is written out.
        val scaledImage = Bitmap.createScaledBitmap(
            image,
            (image.width * resultScale).roundToInt(),
            (image.height * resultScale).roundToInt(),
            true
        )
        FileUtil.saveImage(scaledImage, context, name, format)
    }

    fun updateFont(effect: PreviewEffect) {
        // Each effect starts from a freshly decoded sheet, so repeated calls do not stack colours.
        // The old sheet is recycled before it is replaced, and reload then drops the tiles cut
        // from it.
        val webpFontFile = BitmapFactory.decodeFile(font.fontWebpFile)
        fontImage.recycle()
        val maskedImage = getMaskedBitmap(webpFontFile)
        fontImage = applyEffectForPreviewAndCrop(webpFontFile, maskedImage, effect.color, effect.blendMode)
        reload()
    }
}
