/*
 * Turns a source bitmap into a glass-styled bitmap. applyGlass dispatches on GlassType; most types
 * blur through fastBlur (downscale, box blur, scale back) and then recolour through a ColorMatrix.
 * LIQUID_GLASS instead runs a per-pixel lens, fringe and tint pass. Intermediate bitmaps are
 * recycled as soon as the next step has consumed them. Because applyColorMatrix recycles its
 * input, each caller hands it only a bitmap it no longer needs. The object holds no state.
 */
package com.peltalia.leto.features.editor.presentation.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import com.peltalia.leto.features.editor.domain.models.project.scene.GlassStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.GlassType
import kotlin.math.max

internal object GlassUtils {
    /**
     * Draws the bitmap through a ColorMatrixColorFilter into a new bitmap of the same size, then
     * recycles the input. The input must not be used after this call.
     */
    private fun applyColorMatrix(bitmap: Bitmap, matrix: ColorMatrix): Bitmap {
        val resultBitmap = createBitmap(bitmap.width, bitmap.height)
        val canvas = Canvas(resultBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            colorFilter = ColorMatrixColorFilter(matrix)
        }
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        
        if (resultBitmap != bitmap) {
            bitmap.recycle()
        }
        return resultBitmap
    }

    /**
     * Raises contrast around 127.5 and then darkens. With value 1 the factor is 1.2 and the offset
     * is -25.5 - 40 = -65.5, so mid-gray 127.5 maps to 87.5. Alpha is untouched.
     */
    private fun applyDarkGlass(bitmap: Bitmap, value: Float): Bitmap {
        val darknessFactor = 1f + value * 0.2f
        val darknessOffset = (-0.5f * darknessFactor + 0.5f) * 255f - value * 40f
        
        val matrix = ColorMatrix(floatArrayOf(
            darknessFactor, 0f, 0f, 0f, darknessOffset,
            0f, darknessFactor, 0f, 0f, darknessOffset,
            0f, 0f, darknessFactor, 0f, darknessOffset,
            0f, 0f, 0f, 1f, 0f
        ))
        
        return applyColorMatrix(bitmap, matrix)
    }

    /**
     * Desaturates by 0.3 * value and then washes the image with translucent white. The blurred
     * input is recycled inside applyColorMatrix, and the saturated intermediate is recycled here
     * after being copied.
     */
    private fun applyFrost(bitmap: Bitmap, value: Float): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        
        val saturation = ColorMatrix()
        saturation.setSaturation(1f - value * 0.3f)
        val saturated = applyColorMatrix(bitmap, saturation)
        
        val result = createBitmap(width, height)
        val canvas = Canvas(result)
        canvas.drawBitmap(saturated, 0f, 0f, null)
        
        // With value 1 the overlay alpha is 110. The coerceIn caps it at 130 for larger values and
        // at 0 for negative values. The low 24 bits are all set, so the overlay colour is white.
        val frostAlpha = (value * 110).toInt()
        val paint = Paint().apply {
            color = (frostAlpha.coerceIn(0, 130) shl 24) or (255 shl 16) or (255 shl 8) or 255
            // SRC_ATOP draws white only where the destination already has alpha, so transparent
            // regions stay transparent.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        
        saturated.recycle()
        return result
    }

    /**
     * Contrast around 127.5 plus a lift. With value 1 the factor is 1.1 and the offset is -12.75 +
     * 50 = 37.25, so mid-gray rises by 50.
     */
    private fun applyLightGlass(bitmap: Bitmap, value: Float): Bitmap {
        val lightnessFactor = 1f + value * 0.1f
        val lightnessOffset = (-0.5f * lightnessFactor + 0.5f) * 255f + value * 50f
        
        val matrix = ColorMatrix(floatArrayOf(
            lightnessFactor, 0f, 0f, 0f, lightnessOffset,
            0f, lightnessFactor, 0f, 0f, lightnessOffset,
            0f, 0f, lightnessFactor, 0f, lightnessOffset,
            0f, 0f, 0f, 1f, 0f
        ))
        
        val satMatrix = ColorMatrix()
        satMatrix.setSaturation(1f + value * 0.2f)
        // preConcat makes the saturation boost act on colours before the contrast and lift rows.
        matrix.preConcat(satMatrix)
        
        return applyColorMatrix(bitmap, matrix)
    }

    /**
     * Simulates a lens: it blurs lightly, samples each output pixel from a radially pushed-out
     * source position, shifts red and blue apart, then boosts saturation and contrast, adds an
     * edge glow and optionally blends in a tint. Alpha stays per pixel.
     */
    private fun applyLiquidGlass(source: Bitmap, tintColor: Int?, value: Float): Bitmap {
        val maxDimension = 800
        val originalWidth = source.width
        val originalHeight = source.height
        
        // Large images are processed at a reduced size and scaled back afterwards
        val isScaled = originalWidth > maxDimension || originalHeight > maxDimension
        // The longest side is capped at 800 px. For example, 1600x1200 gives a scale of 0.5, so
        // the work runs on 800x600 and is scaled back at the end.
        val scale = if (isScaled) {
            maxDimension.toFloat() / max(originalWidth, originalHeight)
        } else {
            1f
        }
        
        val width = if (isScaled) (originalWidth * scale).toInt() else originalWidth
        val height = if (isScaled) (originalHeight * scale).toInt() else originalHeight
        
        val scaledSource = if (isScaled) {
            source.scale(width, height)
        } else {
            source
        }
        
        // The blur applies only when value is at least 0.25, since a radius below 1 is skipped.
        val blurRadius = 4.0f * value
        val blurred = if (blurRadius >= 1f) fastBlur(scaledSource, blurRadius) else scaledSource
        
        val pixels = IntArray(width * height)
        blurred.getPixels(pixels, 0, width, 0, 0, width, height)
        
        // The blurred copy is no longer needed once its pixels are in the array.
        if (blurred != scaledSource) {
            blurred.recycle()
        }
        
        val resultPixels = IntArray(width * height)
        
        val centerX = width / 2f
        val centerY = height / 2f
        
        val dispStrength = 0.25f * value
        val dispStrength2 = 0.15f * value
        
        val chromaticAmount = 0.025f * value
        
        val vignetteAmount = 0.08f * value
        
        for (y in 0 until height) {
            for (x in 0 until width) {
                // dx and dy run from -1 at the left and top edges to just under 1 at the right and
                // bottom, so distance2 is about 1 at the edge midpoints and about 2 in the
                // corners.
                val dx = (x - centerX) / centerX
                val dy = (y - centerY) / centerY
                val distance2 = dx * dx + dy * dy
                val distance4 = distance2 * distance2
                val distortion6 = vignetteAmount * distance4 * distance2
                
                // Radial lens distortion; red and blue are sampled with slightly different strengths
                val scale1 = dispStrength * distance2 + 1f + dispStrength2 * distance4 + distortion6
                // At the centre scale1 is 1, so the pixel samples itself. At a corner with value
                // 1, scale1 = 1 + 0.5 + 0.6 + 0.64 = 2.74, which points far outside the image, so
                // coerceIn clamps the sample to the border pixels.
                val sourceX = (centerX + dx * scale1 * centerX).toInt().coerceIn(0, width - 1)
                val sourceY = (centerY + dy * scale1 * centerY).toInt().coerceIn(0, height - 1)
                
                // Red uses a slightly larger scale and blue a slightly smaller one than green, so
                // towards the edges the channels come from different pixels and show colour
                // fringes.
                val redScale = (dispStrength + chromaticAmount) * distance2 + 1f + (dispStrength2 + chromaticAmount * 0.5f) * distance4 + distortion6
                val blueScale = (dispStrength - chromaticAmount) * distance2 + 1f + (dispStrength2 - chromaticAmount * 0.5f) * distance4 + distortion6
                
                val sourceXR = (centerX + dx * redScale * centerX).toInt().coerceIn(0, width - 1)
                val sourceYR = (centerY + dy * redScale * centerY).toInt().coerceIn(0, height - 1)
                val sourceXB = (centerX + dx * blueScale * centerX).toInt().coerceIn(0, width - 1)
                val sourceYB = (centerY + dy * blueScale * centerY).toInt().coerceIn(0, height - 1)
                
                val index = y * width + x
                // Alpha comes from the pixel at its own position and is not displaced, so the
                // output keeps the input's transparency layout.
                val alpha = (pixels[index] ushr 24) and 0xFF
                
                val r = ((pixels[sourceYR * width + sourceXR] shr 16) and 0xFF).toFloat()
                val g = ((pixels[sourceY * width + sourceX] shr 8) and 0xFF).toFloat()
                val b = (pixels[sourceYB * width + sourceXB] and 0xFF).toFloat()
                
                // These are the standard luma weights. Each channel is pushed away from this gray
                // by 1 + dispStrength, which is 1.25 at value 1.
                val gray = 0.299f * r + 0.587f * g + 0.114f * b
                
                val satR = ((r - gray) * (1f + dispStrength) + gray).coerceIn(0f, 255f)
                val satG = ((g - gray) * (1f + dispStrength) + gray).coerceIn(0f, 255f)
                val satB = ((b - gray) * (1f + dispStrength) + gray).coerceIn(0f, 255f)
                
                val contrastFactor = 1f + value * 0.1f
                // Contrast pivots on 127.5. With value 1 a channel at 200 becomes 207.25.
                val contrastedR = ((satR - 127.5f) * contrastFactor + 127.5f).coerceIn(0f, 255f)
                val contrastedG = ((satG - 127.5f) * contrastFactor + 127.5f).coerceIn(0f, 255f)
                val contrastedB = ((satB - 127.5f) * contrastFactor + 127.5f).coerceIn(0f, 255f)
                
                // The glow grows with distance2 squared and levels off once distance2 reaches 1,
                // which adds at most value * 25 to every channel.
                val edgeFactor = distance2.coerceIn(0f, 1f)
                val edgeGlow = (edgeFactor * edgeFactor * value * 25f)
                
                val finalR = (contrastedR + edgeGlow).coerceIn(0f, 255f)
                val finalG = (contrastedG + edgeGlow).coerceIn(0f, 255f)
                val finalB = (contrastedB + edgeGlow).coerceIn(0f, 255f)
                
                // A null or zero tintColor means no tint. Otherwise each channel moves toward the
                // tint's channel by the weight dispStrength, and the tint's alpha is ignored.
                val finalTintedR = if (tintColor != null && tintColor != 0) {
                    val tintR = Color.red(tintColor).toFloat()
                    finalR * (1f - dispStrength) + tintR * dispStrength
                } else {
                    finalR
                }
                
                val finalTintedG = if (tintColor != null && tintColor != 0) {
                    val tintG = Color.green(tintColor).toFloat()
                    finalG * (1f - dispStrength) + tintG * dispStrength
                } else {
                    finalG
                }
                
                val finalTintedB = if (tintColor != null && tintColor != 0) {
                    val tintB = Color.blue(tintColor).toFloat()
                    finalB * (1f - dispStrength) + tintB * dispStrength
                } else {
                    finalB
                }
                
                // Repacks the channels as ARGB, with the original alpha in the top byte.
                resultPixels[index] = (alpha shl 24) or 
                                     (finalTintedR.toInt().coerceIn(0, 255) shl 16) or 
                                     (finalTintedG.toInt().coerceIn(0, 255) shl 8) or 
                                     finalTintedB.toInt().coerceIn(0, 255)
            }
        }
        
        var result = createBitmap(width, height)
        result.setPixels(resultPixels, 0, width, 0, 0, width, height)
        
        // The reduced-size result is scaled back to the original dimensions and then recycled. The
        // downscaled source is recycled only when it is a separate bitmap from the caller's
        // source.
        if (isScaled) {
            val scaledBack = result.scale(originalWidth, originalHeight)
            result.recycle()

            if (scaledSource != source) {
                scaledSource.recycle()
            }

            result = scaledBack
        }

        return result
    }

    /**
     * Removes all colour, then raises contrast around 127.5 by 0.1 * value. postConcat makes the
     * contrast act on the gray output.
     */
    private fun applyMonochrome(bitmap: Bitmap, value: Float): Bitmap {
        val grayMatrix = ColorMatrix()
        grayMatrix.setSaturation(0f)
        
        val contrastFactor = 1f + value * 0.1f
        val offset = (-0.5f * contrastFactor + 0.5f) * 255f
        val contrastMatrix = ColorMatrix(floatArrayOf(
            contrastFactor, 0f, 0f, 0f, offset,
            0f, contrastFactor, 0f, 0f, offset,
            0f, 0f, contrastFactor, 0f, offset,
            0f, 0f, 0f, 1f, 0f
        ))
        
        grayMatrix.postConcat(contrastMatrix)
        return applyColorMatrix(bitmap, grayMatrix)
    }

    /**
     * Blurs a reduced copy with BlurUtils.applyBoxBlur and scales it back to the source size, so
     * large radii cost less. Both intermediates are recycled once the next step exists.
     */
    private fun fastBlur(source: Bitmap, radius: Float): Bitmap {
        if (radius < 1f) {
            // A radius below 1 returns a mutable copy, so the caller still receives a bitmap it
            // can consume or recycle.
            return source.copy(source.config ?: Bitmap.Config.ARGB_8888, true)
        }
        
        val width = source.width
        val height = source.height
        
        // Blur a downscaled copy to keep large radii cheap
        val downscaleFactor = (1f / (1f + radius * 0.15f)).coerceIn(0.1f, 1f)
        // For a radius of 12.5 the factor is 1 / 2.875 ≈ 0.348, so a width of 1000 becomes 347 and
        // the box radius becomes about 4.35. The 0.1 floor takes over above a radius of 60.
        val downscaledWidth = (width * downscaleFactor).toInt().coerceAtLeast(1)
        val downscaledHeight = (height * downscaleFactor).toInt().coerceAtLeast(1)
        
        val downscaled = source.scale(downscaledWidth, downscaledHeight)
        // The scaled radius is clamped to the range 1 to 25 before the box blur.
        val blurRadius = (radius * downscaleFactor).coerceIn(1f, 25f)
        val blurred = BlurUtils.applyBoxBlur(downscaled, blurRadius)
        
        if (blurred != downscaled) {
            downscaled.recycle()
        }
        
        val result = blurred.scale(width, height)
        if (result != blurred) {
            blurred.recycle()
        }
        
        return result
    }

    /**
     * Maps each colour channel c to 255 - c and keeps alpha.
     */
    private fun invertMatrix(): ColorMatrix {
        return ColorMatrix(floatArrayOf(
            -1f, 0f, 0f, 0f, 255f,
            0f, -1f, 0f, 0f, 255f,
            0f, 0f, -1f, 0f, 255f,
            0f, 0f, 0f, 1f, 0f
        ))
    }

    /**
     * Saturates by 1.4 and then scales red up, green slightly up and blue down, with matching
     * offsets, to warm the image.
     */
    private fun warmMatrix(): ColorMatrix {
        val saturationMatrix = ColorMatrix()
        saturationMatrix.setSaturation(1.4f)
        
        val warmMatrix = ColorMatrix(floatArrayOf(
            1.15f, 0f, 0f, 0f, 12f,
            0f, 1.05f, 0f, 0f, 5f,
            0f, 0f, 0.85f, 0f, -15f,
            0f, 0f, 0f, 1f, 0f
        ))
        
        // preConcat makes the saturation boost act before the channel gains.
        warmMatrix.preConcat(saturationMatrix)
        return warmMatrix
    }

    /**
     * The result is a new bitmap; the source is read but not recycled on these paths. style.value
     * scales the blur radius and the strength of each effect.
     */
    fun applyGlass(source: Bitmap, style: GlassStyle): Bitmap {
        // A value of roughly zero skips all processing and returns a mutable copy.
        if (style.value <= 0.001f) {
            return source.copy(source.config ?: Bitmap.Config.ARGB_8888, true)
        }
        
        return when (style.type) {
            GlassType.GLASS_BLUR -> {
                // A value of 0.5 gives a radius of 12.5. A value below 0.04 falls below a radius
                // of 1 and yields a plain copy.
                val adjustedRadius = style.value * 25.0f
                if (adjustedRadius >= 1f) fastBlur(source, adjustedRadius) else source.copy(
                    source.config ?: Bitmap.Config.ARGB_8888, true
                )
            }
            GlassType.LIQUID_GLASS -> {
                applyLiquidGlass(source, style.tintColor, style.value)
            }
            GlassType.LIGHT -> {
                val blurAmount = style.value * 18.0f
                // The blurred bitmap is owned by the next step, which recycles it after
                // recolouring. The other blur-then-recolour branches follow the same pattern.
                val blurred = fastBlur(source, blurAmount)
                applyLightGlass(blurred, style.value)
            }
            GlassType.DARK -> {
                val blurAmount = style.value * 18.0f
                val blurred = fastBlur(source, blurAmount)
                applyDarkGlass(blurred, style.value)
            }
            GlassType.FROSTED -> {
                val blurAmount = style.value * 20.0f
                val blurred = fastBlur(source, blurAmount)
                applyFrost(blurred, style.value)
            }
            GlassType.WARM_GLASS -> {
                val blurAmount = style.value * 18.0f
                val blurred = fastBlur(source, blurAmount)
                applyColorMatrix(blurred, warmMatrix())
            }
            GlassType.MONOCHROME -> {
                val blurAmount = style.value * 18.0f
                val blurred = fastBlur(source, blurAmount)
                applyMonochrome(blurred, style.value)
            }
            GlassType.INVERTED -> {
                val blurAmount = style.value * 18.0f
                val blurred = fastBlur(source, blurAmount)
                applyColorMatrix(blurred, invertMatrix())
            }
        }
    }
}
