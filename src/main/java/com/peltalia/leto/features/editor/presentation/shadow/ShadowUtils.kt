package com.peltalia.leto.features.editor.presentation.shadow

import android.graphics.Bitmap
import android.graphics.Color

import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import androidx.core.graphics.toColorInt

import com.peltalia.leto.features.editor.domain.models.project.scene.ShadowStyle

object ShadowUtils {

    private const val MAX_SHADOW_SIZE = 1024

    const val SHADOW_REFERENCE_SIZE = 400f

    // Строит битмап тени из исходного битмапа мозаики.
    // 1. Извлекает пиксели оригинала
    // 2. Подменяет цвет на цвет тени, сохраняя альфа каждого пикселя
    // 3. Применяет box-blur через скользящие суммы
    fun createShadowBitmap(
        source: Bitmap,
        shadow: ShadowStyle,
        density: Float = 2f
    ): ShadowBitmapResult? {
        if (source.isRecycled) return null

        val srcW = source.width
        val srcH = source.height
        if (srcW <= 0 || srcH <= 0) return null

        // Масштабируем source до рабочего размера если нужно —
        // это сокращает размер массивов для blur при больших canvas
        val needsResize = srcW > MAX_SHADOW_SIZE || srcH > MAX_SHADOW_SIZE
        val scale = if (needsResize) MAX_SHADOW_SIZE.toFloat() / maxOf(srcW, srcH) else 1f
        val workBitmap = if (needsResize) {
            if (source.isRecycled) return null
            source.scale((srcW * scale).toInt(), (srcH * scale).toInt(), true)
        } else source

        if (workBitmap.isRecycled) return null
        val w = workBitmap.width
        val h = workBitmap.height

        // Берём RGB цвета тени, альфу возьмём из исходных пикселей мозаики
        val shadowColor = resolveColor(shadow) and 0x00FFFFFF

        val tilePixels = IntArray(w * h)
        workBitmap.getPixels(tilePixels, 0, w, 0, 0, w, h)

        // Only the scaled copy is recycled here. The source bitmap stays with the caller.
        if (workBitmap !== source) workBitmap.recycle()

        // Масштабируем радиус: в scaled-пространстве он меньше, но с учётом density
        // (т.е. одинаков для фиксированного радиуса в dp независимо от плотности экрана)
        val r = (shadow.radius * (density * scale)).toInt().coerceAtLeast(0)

        // With no blur the shadow keeps the source size, so the offset is 0.
        if (r <= 0) {
            val pixels = IntArray(w * h)
            val maxA = shadow.opacity
            for (i in pixels.indices) {
                // ushr avoids sign extension when taking the top byte.
                val origA = (tilePixels[i] ushr 24) and 0xFF
                val a = (origA * maxA).toInt().coerceIn(0, 255)
                pixels[i] = shadowColor or (a shl 24)
            }
            val result = createBitmap(w, h)
            result.setHasAlpha(true)
            result.setPixels(pixels, 0, w, 0, 0, w, h)
            if (needsResize) {
                val finalBitmap = result.scale(srcW, srcH, true)
                result.recycle()
                return ShadowBitmapResult(finalBitmap, 0, 0)
            }
            return ShadowBitmapResult(result, 0, 0)
        }

        // Паддинг вокруг битмапа чтобы blur не обрезался краями
        val p = r * 2
        val pw = w + p
        val ph = h + p
        val paddedSize = pw * ph

        // Только канал альфы — цвет мосаики не используется
        val alpha = IntArray(paddedSize)

        // Кладём исходные альфа пиксели в центр паддинг канвы
        for (y in 0 until h) {
            val srcRow = y * w
            val dstRow = (y + r) * pw + r
            for (x in 0 until w) {
                alpha[dstRow + x] = (tilePixels[srcRow + x] ushr 24) and 0xFF
            }
        }

        // This is the window width: r samples on each side plus the centre.
        val divisor = 2 * r + 1

        // Horizontal pass (скользящая сумма по альфе)
        val hPass = IntArray(paddedSize)
        for (y in 0 until ph) {
            val row = y * pw
            var sum = alpha[row] * (r + 1)
            // Indices are clamped, so samples past the edge repeat the border value.
            for (x in 0 until r) sum += alpha[row + x.coerceAtMost(pw - 1)]
            for (x in 0 until pw) {
                val prev = (x - r - 1).coerceAtLeast(0)
                val next = (x + r).coerceAtMost(pw - 1)
                sum += alpha[row + next] - alpha[row + prev]
                hPass[row + x] = sum / divisor
            }
        }

        // Vertical pass + финальная сборка с цветом тени
        val blurredPixels = IntArray(paddedSize)
        for (x in 0 until pw) {
            var sum = hPass[x] * (r + 1)
            for (y in 0 until r) sum += hPass[y.coerceAtMost(ph - 1) * pw + x]
            for (y in 0 until ph) {
                val prev = (y - r - 1).coerceAtLeast(0)
                val next = (y + r).coerceAtMost(ph - 1)
                sum += hPass[next * pw + x] - hPass[prev * pw + x]
                val blkA = sum / divisor

                // Opacity scales the blurred alpha. coerceIn keeps the result within one byte even
                // when opacity is above 1 or below 0.
                val a = (blkA * shadow.opacity).toInt().coerceIn(0, 255)
                blurredPixels[y * pw + x] = shadowColor or (a shl 24)
            }
        }

        val paddedBitmap = createBitmap(pw, ph)
        paddedBitmap.setHasAlpha(true)
        paddedBitmap.setPixels(blurredPixels, 0, pw, 0, 0, pw, ph)

        // Если работали на уменьшенной версии — масштабируем результат обратно к srcW x srcH
        return if (needsResize) {
            // The result grows by the padding converted back to source pixels. With r = 10 and
            // scale 0.5 that is 20 per side, so 2048 becomes 2088 and the offset is -20.
            val finalW = srcW + (r / scale).toInt() * 2
            val finalH = srcH + (r / scale).toInt() * 2
            val finalBitmap = paddedBitmap.scale(finalW, finalH, true)
            paddedBitmap.recycle()
            val offset = -(r / scale).toInt()
            ShadowBitmapResult(finalBitmap, offset, offset)
        } else {
            // The offsets are negative so the caller can draw the padded bitmap r pixels up and
            // left of the source.
            ShadowBitmapResult(paddedBitmap, -r, -r)
        }
    }

    private val shadowColors: Map<String, Int> = mapOf(
        "shadow_black"  to Color.BLACK,
        "shadow_060606" to "#060606".toColorInt(),
        "shadow_101010" to "#101010".toColorInt(),
        "shadow_1b1b1b" to "#1b1b1b".toColorInt(),
        "shadow_282828" to "#282828".toColorInt(),
        "shadow_343434" to "#343434".toColorInt(),
        "shadow_4d4d4d" to "#4d4d4d".toColorInt(),
        "shadow_747474" to "#747474".toColorInt(),
        "shadow_989898" to "#989898".toColorInt(),
        "shadow_d0d0d0" to "#d0d0d0".toColorInt(),
        "shadow_eeeeee" to "#eeeeee".toColorInt(),
        "shadow_white"  to Color.WHITE,
    )

    fun resolveColor(shadow: ShadowStyle): Int {
        if (shadow.colorId.isNotEmpty()) {
            shadowColors[shadow.colorId]?.let { return it }
        }
        // Order of precedence: a known palette id first, then a non-zero custom color, otherwise
        // black. A customColor of 0 counts as unset.
        return if (shadow.customColor != 0) {
            shadow.customColor
        } else {
            Color.BLACK
        }
    }
}
