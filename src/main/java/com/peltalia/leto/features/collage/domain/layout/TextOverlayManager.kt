/*
 * Holds the current text overlay bitmap and the top and bottom masks built from it. The overlay
 * can come from a PNG in the assets or from custom text drawn with the settings held in the public
 * fields. Each load sets textOverlayImage and then rebuilds the masks from it. clear releases both
 * bitmaps.
 */
package com.peltalia.leto.features.collage.domain.layout

import android.graphics.Bitmap

class TextOverlayManager {
    /**
     * Set only by generateMasks or cleared, so it matches the current textOverlayImage.
     */
    var textMasks: FloodFillMaskGenerator.MaskResult? = null
        private set

    var textOverlayImage: Bitmap? = null
        private set

    // Текущие настройки для кастомного текста
    var isCustomMode: Boolean = false
    var verticalOffset: Float = 0f
    var textColor: Int = android.graphics.Color.WHITE
    var customText: String = ""
    var customFont: com.peltalia.leto.features.collage.domain.layout.CustomTextRenderer.CollageFont =
        CustomTextRenderer.availableFonts[0]
    var customTypeface: android.graphics.Typeface = android.graphics.Typeface.DEFAULT
    var customAngle: Float = -5f

    /**
     * Генерирует маски по текущему оверлею; размеры берутся как половина холста, но не меньше 100.
     */
    private fun generateMasks(canvasWidth: Int, canvasHeight: Int) {
        val bitmap = textOverlayImage ?: return
        // The top tolerance comes from the width and the bottom one from the height. For example,
        // a 150-pixel side gives 75, which is raised to 100.
        val topTolerance = (canvasWidth * 0.5f).toInt().coerceAtLeast(100)
        val bottomTolerance = (canvasHeight * 0.5f).toInt().coerceAtLeast(100)
        textMasks = FloodFillMaskGenerator.generateMasks(
            bitmap, topTolerance, bottomTolerance
        )
    }

    fun clear() {
        // The bitmaps are recycled before the references are dropped, so no caller can draw a
        // recycled bitmap through this manager.
        textOverlayImage?.recycle()
        textOverlayImage = null
        textMasks?.topMask?.recycle()
        textMasks?.bottomMask?.recycle()
        textMasks = null
    }

    fun loadPngAndGenerateMasks(
        context: android.content.Context,
        overlayName: String,
        canvasWidth: Int,
        canvasHeight: Int,
    ) {
        // The mode switches even if loading fails. On failure the earlier image and masks stay in
        // place.
        isCustomMode = false
        val bitmap = try {
            val inputStream =
                context.assets.open("collage_text_overlays/$overlayName.png")
            val bmp = android.graphics.BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            bmp
        } catch (e: Exception) {
            null
        } ?: return

        textOverlayImage = bitmap
        generateMasks(canvasWidth, canvasHeight)
    }

    /**
     * Рендерит кастомный текст и генерирует маски.
     */
    fun renderCustomTextAndGenerateMasks(
        context: android.content.Context,
        canvasWidth: Int,
        canvasHeight: Int,
    ) {
        isCustomMode = true
        // Blank text drops the references to the image and masks without building new ones.
        if (customText.isBlank()) {
            textOverlayImage = null
            textMasks = null
            return
        }

        val bitmap = CustomTextRenderer.renderTextBitmap(
            text = customText,
            typeface = customTypeface,
            canvasWidth = canvasWidth,
            canvasHeight = canvasHeight,
            angleDeg = customAngle,
            verticalOffset = verticalOffset
        ) ?: return

        textOverlayImage = bitmap
        generateMasks(canvasWidth, canvasHeight)
    }
}
