/*
 * Turns a flat per-pixel class score array for a 257x257 grid with 21 classes into bitmaps: one
 * white mask per class, a single map coloured by the winning class at each pixel, or one class in
 * a caller-chosen colour. Every reader indexes the array by row, then column, then class, so
 * modelOutput must hold at least 257*257*21 = 1387029 floats or the loops throw. Only scores above
 * 0.5 are painted, with alpha taken from the score, and everything else stays transparent. The
 * resulting masks can be filtered by painted-pixel count and blended over a source image.
 */
package com.peltalia.leto.features.cutback.data.test

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

class ImageMaskGenerator {
    companion object {
        /**
         * The grid size and class count drive all the index math below, so they must match the
         * layout of modelOutput.
         */
        const val MASK_WIDTH = 257
        const val MASK_HEIGHT = 257
        const val NUM_CLASSES = 21
        /**
         * This is a strict lower bound: a score of exactly 0.5 is not painted.
         */
        const val CONFIDENCE_THRESHOLD = 0.5f
    }

    /**
     * Создает все примитивные маски (одна для каждого класса)
     */
    fun createAllMasks(modelOutput: FloatArray): List<MaskResult> {
        val masks = mutableListOf<MaskResult>()
        // Classes with no pixel above the threshold yield null and are left out, so the list has
        // between 0 and 21 entries, ordered by class index.
        for (classIndex in 0 until NUM_CLASSES) {
            val mask = createMaskForClass(modelOutput, classIndex)
            if (mask != null) {
                // The stored confidence is the class's highest score over the whole grid, which
                // for a kept class is always above 0.5.
                masks.add(MaskResult(classIndex, mask, calculateMaxConfidence(modelOutput, classIndex)))
            }
        }
        return masks
    }

    /**
     * Создает составную маску (объединение всех классов)
     */
    fun createCompositeMask(modelOutput: FloatArray): Bitmap {
        val bitmap = Bitmap.createBitmap(MASK_WIDTH, MASK_HEIGHT, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            isAntiAlias = true
        }

        val classColors = generateClassColors()

        for (y in 0 until MASK_HEIGHT) {
            for (x in 0 until MASK_WIDTH) {
                // Starting at 0 together with the threshold check means only scores above 0.5 can
                // win, and because the comparison is strict a tie keeps the lower class index.
                var maxConfidence = 0f
                var bestClass = -1

                // Находим класс с максимальной уверенностью для этого пикселя
                for (classIndex in 0 until NUM_CLASSES) {
                    // The layout is row-major with classes innermost: y=1, x=2, class 3 gives
                    // 1*257*21 + 2*21 + 3 = 5442.
                    val index = (y * MASK_WIDTH * NUM_CLASSES) + (x * NUM_CLASSES) + classIndex
                    val confidence = modelOutput[index]

                    if (confidence > maxConfidence && confidence > CONFIDENCE_THRESHOLD) {
                        maxConfidence = confidence
                        bestClass = classIndex
                    }
                }

                // Если нашли подходящий класс, окрашиваем пиксель
                if (bestClass != -1) {
                    // A winning score of 0.9 becomes alpha 229, so stronger predictions are drawn
                    // more opaque.
                    val alpha = (maxConfidence * 255).toInt().coerceIn(0, 255)
                    val color = classColors[bestClass]
                    paint.color = Color.argb(alpha,
                        Color.red(color),
                        Color.green(color),
                        Color.blue(color))
                    // Pixels with no winning class are never drawn and keep the new bitmap's
                    // transparent fill.
                    canvas.drawPoint(x.toFloat(), y.toFloat(), paint)
                }
            }
        }

        return bitmap
    }

    /**
     * Создает маску для конкретного класса
     */
    private fun createMaskForClass(modelOutput: FloatArray, classIndex: Int): Bitmap? {
        val bitmap = Bitmap.createBitmap(MASK_WIDTH, MASK_HEIGHT, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            isAntiAlias = true
        }

        // This tracks whether anything was painted, so a class with no qualifying pixel returns
        // null rather than a blank bitmap.
        var hasPixels = false

        for (y in 0 until MASK_HEIGHT) {
            for (x in 0 until MASK_WIDTH) {
                val index = (y * MASK_WIDTH * NUM_CLASSES) + (x * NUM_CLASSES) + classIndex
                val confidence = modelOutput[index]

                if (confidence > CONFIDENCE_THRESHOLD) {
                    val alpha = (confidence * 255).toInt().coerceIn(0, 255)
                    paint.color = Color.argb(alpha, 255, 255, 255) // Белая маска
                    canvas.drawPoint(x.toFloat(), y.toFloat(), paint)
                    hasPixels = true
                }
            }
        }

        return if (hasPixels) bitmap else null
    }

    /**
     * Создает цветную маску для конкретного класса
     */
    fun createColoredMask(modelOutput: FloatArray, classIndex: Int, color: Int): Bitmap? {
        // This is the same scan as createMaskForClass but tinted with the caller's colour; the
        // colour's own alpha is ignored and replaced by the score.
        val bitmap = Bitmap.createBitmap(MASK_WIDTH, MASK_HEIGHT, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            isAntiAlias = true
        }

        var hasPixels = false
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)

        for (y in 0 until MASK_HEIGHT) {
            for (x in 0 until MASK_WIDTH) {
                val index = (y * MASK_WIDTH * NUM_CLASSES) + (x * NUM_CLASSES) + classIndex
                val confidence = modelOutput[index]

                if (confidence > CONFIDENCE_THRESHOLD) {
                    val alpha = (confidence * 255).toInt().coerceIn(0, 255)
                    paint.color = Color.argb(alpha, red, green, blue)
                    canvas.drawPoint(x.toFloat(), y.toFloat(), paint)
                    hasPixels = true
                }
            }
        }

        return if (hasPixels) bitmap else null
    }

    /**
     * Вычисляет максимальную уверенность для класса
     */
    private fun calculateMaxConfidence(modelOutput: FloatArray, classIndex: Int): Float {
        // Scores are compared without the threshold; if every score is 0 or negative this returns
        // 0.
        var maxConfidence = 0f
        for (y in 0 until MASK_HEIGHT) {
            for (x in 0 until MASK_WIDTH) {
                val index = (y * MASK_WIDTH * NUM_CLASSES) + (x * NUM_CLASSES) + classIndex
                val confidence = modelOutput[index]
                if (confidence > maxConfidence) {
                    maxConfidence = confidence
                }
            }
        }
        return maxConfidence
    }

    /**
     * Генерирует уникальные цвета для каждого класса
     */
    private fun generateClassColors(): List<Int> {
        val colors = mutableListOf<Int>()
        for (i in 0 until NUM_CLASSES) {
            // Hues step by 360/21 ≈ 17.14 degrees, so class 7 is at 120 degrees; because i stays
            // below 21 the modulo never changes the value.
            val hue = (i * 360f / NUM_CLASSES) % 360f
            colors.add(Color.HSVToColor(floatArrayOf(hue, 0.8f, 0.9f)))
        }
        return colors
    }

    /**
     * Наложит маску на оригинальное изображение
     */
    fun applyMaskToImage(originalImage: Bitmap, mask: Bitmap, alpha: Float = 0.5f): Bitmap {
        // The result always matches the original's size and is ARGB_8888 whatever the source
        // config is.
        val result = Bitmap.createBitmap(originalImage.width, originalImage.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint().apply {
            isAntiAlias = true
        }

        // Рисуем оригинальное изображение
        canvas.drawBitmap(originalImage, 0f, 0f, paint)

        // Масштабируем маску под размер изображения
        val scaledMask = Bitmap.createScaledBitmap(mask, originalImage.width, originalImage.height, true)

        // Рисуем маску поверх изображения с указанной прозрачностью
        paint.alpha = (alpha * 255).toInt()
        // With alpha 0.5 the paint alpha is 127, which scales each mask pixel's own alpha, so a
        // mask pixel at 229 ends up near 114.
        canvas.drawBitmap(scaledMask, 0f, 0f, paint)

        return result
    }

    /**
     * Фильтрует маски по размеру (убирает слишком маленькие сегменты)
     */
    fun filterMasksBySize(masks: List<MaskResult>, minPixels: Int): List<MaskResult> {
        // Masks whose painted area reaches minPixels are kept; a minPixels of 0 or less keeps
        // every mask.
        return masks.filter { maskResult ->
            val pixelCount = countNonZeroPixels(maskResult.bitmap)
            pixelCount >= minPixels
        }
    }

    /**
     * Подсчитывает количество ненулевых пикселей в маске
     */
    private fun countNonZeroPixels(bitmap: Bitmap): Int {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

        // Any alpha above zero counts as painted, and the whole bitmap is copied into one array
        // before counting.
        return pixels.count { Color.alpha(it) > 0 }
    }
}
