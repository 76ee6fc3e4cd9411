/*
 * Provides Bitmap helpers for an image editor: compositing an image over a colour or gradient,
 * masking, scaling, cropping, rotating, converting to and from Base64 PNG, saving, and judging
 * brightness. The compositing functions share one path. Each builds a background the size of the
 * source (a gradient drawable drawn across it, a solid fill, or plain transparency), draws the
 * source over it with a blend or PorterDuff mode, and in the crop variants then cuts the result
 * with a DST_IN mask. With a null source they return a blank 20x20 bitmap instead. The resizing
 * helpers return a new bitmap and hand the replaced one to a callback or recycle it, so callers
 * must stop using a recycled receiver.
 */
package com.peltalia.leto.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.shapes.RectShape
import android.util.Base64

import androidx.palette.graphics.Palette

import com.peltalia.leto.ui.edit.common.model.ColorPallet
import com.bakhtiyor.gradients.WebGradientDrawable

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Наложение эффекта на изображение
 * @param source изображение
 * @param color новый цвет
 */
fun applyEffectForPreview(
    source: Bitmap?,
    color: ColorPallet,
    mode: BlendMode? = null,
    modeOld: PorterDuff.Mode? = null
): Bitmap{
    // New ARGB_8888 bitmaps start fully transparent, so the null-source result is an empty 20x20
    // image, never null.
    if (source != null) {
        // The destination rect equals the source size, so with a null src rect the source is drawn
        // 1:1 over a background of the same size.
        val rect = lazy { Rect(0, 0, source.width, source.height) }
        var bitmap: Bitmap
        // Если градиент
        if (color.isGradient) {
            // The gradient branch casts resolveColor() without a check, so a palette flagged
            // isGradient must resolve to a WebGradientDrawable or this throws ClassCastException.
            bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val webDrawable = color.resolveColor() as WebGradientDrawable
            // A RectShape with bounds equal to the source size makes the gradient cover the whole
            // background.
            webDrawable.shape = RectShape()
            webDrawable.setBounds(0, 0, source.width, source.height)
            webDrawable.draw(canvas)
        } else {
            bitmap = generateFilledBitmap(source.width, source.height, color.color)
        }
        val canvas = Canvas(bitmap)
        // A null mode clears the paint's blend mode, so the source is drawn with ordinary
        // source-over.
        val paint = Paint().apply { blendMode = mode }
        // The source is the blend's source and the background its destination; for example,
        // MULTIPLY over a white background leaves the image unchanged.
        canvas.drawBitmap(source, null, rect.value, paint)
        // All drawing is already done, so the returned bitmap holds the composite whatever this
        // layer call does.
        canvas.saveLayerAlpha(
            0.0f,
            0.0f,
            source.width.toFloat(),
            source.height.toFloat(),
            Canvas.ALL_SAVE_FLAG
        )

        return bitmap
    }
    return Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
}

/**
 * Наложение эффекта на изображение
 * @param source изображение
 * @param color новый цвет
 */
fun applyEffectForPreview(
    source: Bitmap?,
    color: Any?,
    clearColor: Int,
    mode: PorterDuff.Mode
): Bitmap {
    if (source != null) {
        val rect = lazy { Rect(0, 0, source.width, source.height) }
        val bitmap: Bitmap
        // Если градиент
        if (color is WebGradientDrawable) {
            bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val webDrawable = color
            webDrawable.shape = RectShape()
            webDrawable.setBounds(0, 0, source.width, source.height)
            webDrawable.draw(canvas)
        } else if (color is Drawable) {
            bitmap = generateFilledBitmap(source.width, source.height, clearColor)
        } else {
            bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            xfermode = PorterDuffXfermode(mode)
        }
        canvas.drawBitmap(source, null, rect.value, paint)
        canvas.saveLayerAlpha(
            0.0f,
            0.0f,
            source.width.toFloat(),
            source.height.toFloat(),
            Canvas.ALL_SAVE_FLAG
        )

        return bitmap
    }
    return Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
}

/**
 * The extension compiles to a static method with the same parameter list as the top-level overload
 * below, so it needs its own JVM name to avoid a clash.
 */
@JvmName("applyEffectForPreviewAndCropOf")
fun Bitmap?.applyEffectForPreviewAndCrop(
    cropMask: Bitmap,
    color: ColorPallet,
    mode: BlendMode? = null,
    modeOld: PorterDuff.Mode? = null
): Bitmap = applyEffectForPreviewAndCrop(this, cropMask, color, mode, modeOld)

/**
 * Наложение эффекта на изображение
 * @param source изображение
 * @param color новый цвет
 */
fun applyEffectForPreviewAndCrop(
    source: Bitmap?,
    cropMask: Bitmap,
    color: ColorPallet,
    mode: BlendMode? = null,
    modeOld: PorterDuff.Mode? = null
): Bitmap {
    if (source != null) {
        val rect = lazy { Rect(0, 0, source.width, source.height) }
        val bitmap: Bitmap
        // Если градиент
        if (color.isGradient) {
            bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val webDrawable = color.resolveColor() as WebGradientDrawable
            webDrawable.shape = RectShape()
            webDrawable.setBounds(0, 0, source.width, source.height)
            webDrawable.draw(canvas)
        } else {
            bitmap = generateFilledBitmap(source.width, source.height, color.color)
        }
        // перенос картинки на цвет
        val canvas = Canvas(bitmap)
        val paint = Paint()
        // DST_IN keeps what is already drawn and multiplies its alpha by the mask's alpha: a mask
        // pixel at alpha 0 clears the spot, and one at alpha 128 leaves about half opacity.
        val paintCrop = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
        paint.blendMode = mode
        canvas.drawBitmap(source, null, rect.value, paint)
        // The mask must be drawn after the source. Drawn earlier, it would cut only the
        // background, and the source drawn afterwards would fill the cut areas again.
        canvas.drawBitmap(cropMask, null, rect.value, paintCrop)
        canvas.saveLayerAlpha(
            0.0f,
            0.0f,
            source.width.toFloat(),
            source.height.toFloat(),
            Canvas.ALL_SAVE_FLAG
        )

        return bitmap
    }
    return Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
}

/**
 * Наложение эффекта на изображение
 * @param source изображение
 * @param color новый цвет
 */
@Deprecated("This method uses old models and not will be support")
fun applyEffectForPreviewAndCrop(
    source: Bitmap?,
    color: Any?,
    clearColor: Int,
    mode: BlendMode?,
    cropMask: Bitmap
): Bitmap {
    if (source != null) {
        val rect = lazy { Rect(0, 0, source.width, source.height) }
        val bitmap: Bitmap
        // Если градиент
        if (color is WebGradientDrawable) {
            bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val webDrawable = color
            webDrawable.shape = RectShape()
            webDrawable.setBounds(0, 0, source.width, source.height)
            webDrawable.draw(canvas)
        } else if (color is Drawable) {
            // For a non-gradient Drawable the drawable itself is ignored and clearColor supplies
            // the fill.
            bitmap = generateFilledBitmap(source.width, source.height, clearColor)
        } else {
            bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        }
        // перенос картинки на цвет
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val paintCrop = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
        // A null mode here also falls back to source-over.
        paint.blendMode = mode
        canvas.drawBitmap(source, null, rect.value, paint)
        canvas.drawBitmap(cropMask, null, rect.value, paintCrop)
        canvas.saveLayerAlpha(
            0.0f,
            0.0f,
            source.width.toFloat(),
            source.height.toFloat(),
            Canvas.ALL_SAVE_FLAG
        )

        return bitmap
    }
    return Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
}

/**
 * Наложение эффекта на изображение
 * @param source изображение
 * @param color новый цвет
 */
@Deprecated("This method uses old models and not will be support")
fun applyEffectForPreviewAndCrop(
    source: Bitmap?,
    color: Any?,
    clearColor: Int,
    mode: PorterDuff.Mode,
    cropMask: Bitmap
): Bitmap {
    if (source != null) {
        val rect = lazy { Rect(0, 0, source.width, source.height) }
        val bitmap: Bitmap
        // Если градиент
        if (color is WebGradientDrawable) {
            bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val webDrawable = color
            webDrawable.shape = RectShape()
            webDrawable.setBounds(0, 0, source.width, source.height)
            webDrawable.draw(canvas)
        } else if (color is Drawable) {
            bitmap = generateFilledBitmap(source.width, source.height, clearColor)
        } else {
            bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        }
        // перенос картинки на цвет
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val paintCrop = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
        // Same flow as the BlendMode variant, with the mode applied through a PorterDuffXfermode.
        paint.xfermode = PorterDuffXfermode(mode)
        canvas.drawBitmap(source, null, rect.value, paint)
        canvas.drawBitmap(cropMask, null, rect.value, paintCrop)
        canvas.saveLayerAlpha(
            0.0f,
            0.0f,
            source.width.toFloat(),
            source.height.toFloat(),
            Canvas.ALL_SAVE_FLAG
        )

        return bitmap
    }
    return Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
}

/**
 * The top-level form and the extension share one JVM signature, so the JvmName keeps them apart.
 */
@JvmName("createScaledImageByOf")
fun createScaledImageBy(source: Bitmap?, pow: Int): Bitmap = source.createScaledImageBy(pow)

fun Bitmap?.createScaledImageBy(pow: Int): Bitmap {
    // Each side is divided by pow using integer division and kept at least 1; for example,
    // 1000x750 with pow 4 gives 250x187. A pow of 0 throws ArithmeticException, and filtering is
    // off, so pixels are sampled without smoothing.
    return if (this != null) {
        Bitmap.createScaledBitmap(
            this,
            (this.width / pow).coerceAtLeast(1),
            (this.height / pow).coerceAtLeast(1),
            false
        )
    } else {
        // A null receiver yields a 1x1 transparent bitmap.
        generateFilledBitmap(1, 1, Color.TRANSPARENT)
    }
}

fun Bitmap.cropImageFromCenter(cropSize: Point): Bitmap {

    // The scale factor stays 1 when both sides already reach the crop size. Otherwise it is the
    // larger of the two ratios, so both sides reach it. Example: 200x400 cropped to 300x300 gives
    // ratios 1.5 and 0.75, so it scales by 1.5 to 300x600.
    val newWidth = if (this.width >= cropSize.x && this.height >= cropSize.y) 1.0f
    else
        max(
            cropSize.x.toFloat() / this.width.toFloat(),
            cropSize.y.toFloat() / this.height.toFloat()
        )

    val scaledBitmap: Bitmap =
        if (newWidth > 1.0f) {
            Bitmap.createScaledBitmap(
                this,
                (this.width * newWidth).toInt(),
                (this.height * newWidth).toInt(),
                true
            )
        } else this

    // The offsets centre the crop; in the example, startX is 0 and startY is (600-300)/2 = 150.
    val startX = (scaledBitmap.width - cropSize.x) / 2
    val startY = (scaledBitmap.height - cropSize.y) / 2
    // Clamping the offsets to 0 and the sizes to the scaled bounds keeps createBitmap within range
    // when float truncation leaves the scaled side a pixel short.
    val croppedBitmap: Bitmap = Bitmap.createBitmap(
        scaledBitmap,
        startX.coerceAtLeast(0),
        startY.coerceAtLeast(0),
        cropSize.x.coerceAtMost(scaledBitmap.width),
        cropSize.y.coerceAtMost(scaledBitmap.height)
    )

    // Only the temporary scaled copy is recycled; the receiver is left for the caller.
    if (scaledBitmap != this) scaledBitmap.recycle()

    return croppedBitmap
}

/**
 * Draws bmpDst, stretched to the source size, and then the source with SRC_IN. The result keeps
 * the source's colours only where bmpDst has alpha, with alpha = source alpha x bmpDst alpha.
 */
fun cutText(source: Bitmap, bmpDst: Bitmap): Bitmap {
    val rect = lazy { Rect(0, 0, source.width, source.height) }
    //alpha mask
    val paintDestination = Paint()
    val paintSource = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    // The transparent start keeps areas outside bmpDst empty.
    val bitmap = generateFilledBitmap(source.width, source.height, Color.argb(0, 0, 0, 0))
    val canvas = Canvas(bitmap)
    canvas.drawBitmap(bmpDst, null, rect.value, paintDestination)
    canvas.drawBitmap(source, null, rect.value, paintSource)
    canvas.saveLayerAlpha(
        0.0f,
        0.0f,
        source.width.toFloat(),
        source.height.toFloat(),
        Canvas.ALL_SAVE_FLAG
    )
    return bitmap
}

private fun getStartCoordinate(coord: Int, newCoord: Int): Int {
    // Returns half the size difference, which centres the new size; for example, 1000 and 800 give
    // 100. If newCoord is larger the result is negative, and the createBitmap call in
    // resizeAndCrop then throws IllegalArgumentException.
    return (if (coord != newCoord) (coord - newCoord) / 2 else 0)
}

fun String.decodeToBitmap(): Bitmap {
    // Base64.decode throws IllegalArgumentException on malformed input.
    val imageBytes = Base64.decode(this, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
}

fun Bitmap.encodeToString(): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    // PNG is lossless and ignores the quality value. The DEFAULT flag may insert line breaks,
    // which decodeToBitmap's DEFAULT decoding accepts, so the two round-trip.
    this.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
    val byteArray: ByteArray = byteArrayOutputStream.toByteArray()
    return Base64.encodeToString(byteArray, Base64.DEFAULT)
}

fun generateFilledBitmap(width: Int = 1, height: Int = 1, color: Int = 0): Bitmap {
    val rect = Rect(0, 0, width, height)
    // The Rect only supplies the size; a zero or negative size makes createBitmap throw
    // IllegalArgumentException.
    val bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
    val c = Canvas(bitmap)
    val paint = Paint()
    paint.color = color
    // Drawing over transparency with source-over leaves every pixel equal to color; the default 0
    // gives a fully transparent bitmap.
    c.drawRect(rect, paint)
    return bitmap
}

/**
 * The extension and the top-level function would compile to the same JVM signature, so the JvmName
 * separates them.
 */
@JvmName("getMaskedBitmapOf")
fun Bitmap.getMaskedBitmap(): Bitmap = getMaskedBitmap(this)

/**
 * Get bitmap with image mask
 */
fun getMaskedBitmap(source: Bitmap): Bitmap {
    val rect = lazy { Rect(0, 0, source.width, source.height) }
    //alpha mask
    val paintDestination = Paint()
    val paintSource = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
    }
    // An opaque red layer becomes the destination that the source's alpha shapes.
    val bitMapFinal = generateFilledBitmap(source.width, source.height, Color.argb(255, 255, 0, 0))
    val bitmap = generateFilledBitmap(source.width, source.height, Color.argb(0, 0, 0, 0))
    val canvas = Canvas(bitmap)
    canvas.drawBitmap(bitMapFinal, null, rect.value, paintDestination)
    // Over an opaque destination, DST_ATOP keeps the destination's colour and takes the source's
    // alpha. The result is a red silhouette: a source pixel with alpha 128 becomes red at alpha
    // 128, and transparent pixels stay transparent.
    canvas.drawBitmap(source, null, rect.value, paintSource)
    canvas.saveLayerAlpha(
        0.0f,
        0.0f,
        source.width.toFloat(),
        source.height.toFloat(),
        Canvas.ALL_SAVE_FLAG
    )
    return bitmap
}

/**
 * Turns near-black pixels (each RGB channel below 10) white, keeping their alpha
 */
fun Bitmap.invertBlackToWhite(): Bitmap {
    // The copy is mutable ARGB_8888 so setPixels can write to it; pixels are read from the
    // receiver, which is left unchanged.
    val bitmap = copy(Bitmap.Config.ARGB_8888, true)
    //Pixel Array
    val w = width
    val h = height
    val pixels = IntArray(w * h)
    getPixels(pixels, 0, w, 0, 0, w, h)

    var i = 0
    val end = w * h

    while (i < end) {
        // shr sign-extends negative Ints, so each channel is masked with 0xff; for example,
        // 0x80050302 yields alpha 0x80.
        val alphaColor = (pixels[i] shr 24) and 0xff//A
        val redColor = (pixels[i] shr 16) and 0xff//R
        val greenColor = (pixels[i] shr 8) and 0xff//G
        val blueColor = (pixels[i]) and 0xff//B
        // The test is strict: a channel value of 9 passes and 10 does not. For example, 0xFF050302
        // becomes 0xFFFFFFFF, and a fully transparent black pixel becomes 0x00FFFFFF, which is
        // still invisible.
        if (redColor < 10 && greenColor < 10 && blueColor < 10) {
            pixels[i] = (alphaColor shl 24) or 0xffffff
        }
        i++
    }
    bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    return bitmap
}

private fun isColorLight(color: Int): Boolean {
    // These are the Rec. 709 luminance weights. Pure green scores 0.7152*255 ≈ 182 and counts as
    // light, while pure red scores about 54 and counts as dark.
    val red = 0.2126 * Color.red(color)
    val green = 0.7152 * Color.green(color)
    val blue = 0.0722 * Color.blue(color)
    return (red + green + blue).roundToInt() > 127
}

fun Bitmap?.isImageLight(callback: (Boolean) -> Unit) {
    if (this == null) return

    // Palette runs asynchronously, so the result arrives later through callback. A null receiver
    // returns at once and never calls it, and with no dominant swatch the transparent fallback
    // scores 0, which reports dark.
    Palette.from(this).generate {
        val dominantColor = it?.getDominantColor(Color.TRANSPARENT) ?: Color.TRANSPARENT
        callback(isColorLight(dominantColor))
    }
}

fun Bitmap.resize(
    resize: Point,
    recycle: Boolean = false,
    unusedBitmap: ((bitmap: Bitmap) -> Unit)? = null
): Bitmap {
    val width = width
    val height = height
    val newWidth = resize.x
    val newHeight = resize.y

    // Calculate the scale
    val scaleWidth = newWidth.toFloat() / width
    // Width and height scale independently, so the aspect ratio is not kept; for example, 400x200
    // to 200x200 gives factors 0.5 and 1.0.
    val scaleHeight = newHeight.toFloat() / height

    val matrix = Matrix()
    // Resize the bitmap
    matrix.postScale(scaleWidth, scaleHeight)

    // Create the new Bitmap object
    val resizedBitmap = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)

    // Bitmap.createBitmap with an identity matrix over the whole bitmap may return the receiver
    // itself, so nothing is recycled or reported in that case. recycle takes precedence over
    // unusedBitmap.
    if (resizedBitmap != this) {
        if (recycle) this.safeRecycle() else unusedBitmap?.invoke(this)
    }

    return resizedBitmap
}

/**
 *
 * @param resize - new size for non crop bitmap
 * @param newSize - size for cropped bitmap
 */
fun Bitmap.resizeAndCrop(
    resize: Point,
    newSize: Point,
    unusedBitmap: ((scaleBitmap: Bitmap, origin: Bitmap) -> Unit)? = null
): Bitmap {
    // The image is scaled to resize without filtering, then a newSize area is cut from its centre;
    // for example, resize 1000x800 with newSize 800x800 starts at x 100, y 0.
    val srcBmp = Bitmap.createScaledBitmap(this, resize.x, resize.y, false)
    val dstBmp: Bitmap = Bitmap.createBitmap(
        srcBmp,
        getStartCoordinate(resize.x, newSize.x),
        getStartCoordinate(resize.y, newSize.y),
        newSize.x,
        newSize.y
    )
    // The callback runs before srcBmp is recycled, and srcBmp is recycled unless it is the
    // receiver or the result, so the callback must not keep using it.
    unusedBitmap?.invoke(srcBmp, this)
    if (srcBmp != this && srcBmp != dstBmp) srcBmp.safeRecycle()
    return dstBmp
}

fun Bitmap.rotate(
    angle: Double,
    recycle: Boolean = false,
    unusedBitmap: ((bitmap: Bitmap) -> Unit)? = null
): Bitmap {
    val srcW = width.toFloat()
    val srcH = height.toFloat()

    val matrix = Matrix()
    val angleFloat = angle.toFloat()

    val angleRadians: Double = Math.toRadians(angle)
    val cos = abs(cos(angleRadians).toFloat())
    val sin = abs(sin(angleRadians).toFloat())
    // The output is the bounding box of the rotated image plus 2 pixels, which leaves a spare
    // pixel on each side. At 0° a 100x50 image gives 102x52; at 90° it gives 52x102.
    val dstW: Int = ceil(sin * srcH + cos * srcW).toInt() + 2
    val dstH: Int = ceil(cos * srcH + sin * srcW).toInt() + 2
    // The translations run in order: move the image centre to the origin, rotate about it, then
    // move it to the output centre. Reordering them would rotate about a corner and push the image
    // out of frame.
    matrix.postTranslate(-(srcW / 2f), -(srcH / 2f))
    matrix.postRotate(angleFloat)
    matrix.postTranslate(dstW / 2f, dstH / 2f)
    // config can be null for some bitmaps, in which case ARGB_8888 is used. The output is always a
    // new bitmap, so the receiver is always either recycled or passed to unusedBitmap.
    val res = Bitmap.createBitmap(dstW, dstH, config ?: Bitmap.Config.ARGB_8888)
    val canvas = Canvas(res)
    canvas.drawBitmap(this, matrix, null)

    if (recycle) {
        this.safeRecycle()
    } else {
      unusedBitmap?.invoke(this)
    }

    return res
}

fun Bitmap.safeRecycle() {
    // The check makes repeated calls harmless.
    if (!isRecycled) recycle()
}

fun Bitmap.saveToFile(filePath: String): Boolean {
    val file = File(filePath)
    // An existing file is overwritten. use closes the stream even when writing fails, and any
    // IOException, including a missing directory, gives false.
    return try {
        FileOutputStream(file).use { out ->
            this.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
        }
        true
    } catch (e: IOException) {
        e.printStackTrace()
        false
    }
}

/**
 * Applies a scale to the image based on the current image size
 * @param scaleFactor image scale factor
 * @param recycle passed on to [resize]
 * @param unusedBitmap called with the old bitmap when a new one was created
 */
fun Bitmap.scale(
    scaleFactor: Double,
    recycle: Boolean = false,
    unusedBitmap: ((bitmap: Bitmap) -> Unit)? = null
): Bitmap {
    // Sizes are truncated; for example, 333x200 scaled by 0.5 gives 166x100. Passing null to
    // resize and invoking the callback here gives the same result as resize's own reporting: it
    // fires only when a new bitmap was made and the old one was not recycled.
    val newScaled = this.resize(
        Point((this.width * scaleFactor).toInt(), (this.height * scaleFactor).toInt()),
        recycle,
        null
    )
    if (this != newScaled && !recycle) {
        unusedBitmap?.invoke(this)
    }
    return newScaled
}

/**
 * The PorterDuff mode that draws like this blend mode, for color filters that take a PorterDuff
 * mode. Blend modes with no PorterDuff counterpart (hue, color, ...) tint with SRC_ATOP, keeping
 * the image's alpha.
 */
fun BlendMode.toPorterDuffMode(): PorterDuff.Mode = when (this) {
    // BlendMode.SRC_ATOP has no branch of its own; the else case yields the same PorterDuff mode.
    BlendMode.CLEAR -> PorterDuff.Mode.CLEAR
    BlendMode.SRC -> PorterDuff.Mode.SRC
    BlendMode.DST -> PorterDuff.Mode.DST
    BlendMode.SRC_OVER -> PorterDuff.Mode.SRC_OVER
    BlendMode.DST_OVER -> PorterDuff.Mode.DST_OVER
    BlendMode.SRC_IN -> PorterDuff.Mode.SRC_IN
    BlendMode.DST_IN -> PorterDuff.Mode.DST_IN
    BlendMode.SRC_OUT -> PorterDuff.Mode.SRC_OUT
    BlendMode.DST_OUT -> PorterDuff.Mode.DST_OUT
    BlendMode.DST_ATOP -> PorterDuff.Mode.DST_ATOP
    BlendMode.XOR -> PorterDuff.Mode.XOR
    BlendMode.DARKEN -> PorterDuff.Mode.DARKEN
    BlendMode.LIGHTEN -> PorterDuff.Mode.LIGHTEN
    // PorterDuff MULTIPLY computes [Sa*Da, Sc*Dc], the same formula as MODULATE; MULTIPLY shares
    // this mapping.
    BlendMode.MODULATE, BlendMode.MULTIPLY -> PorterDuff.Mode.MULTIPLY
    BlendMode.SCREEN -> PorterDuff.Mode.SCREEN
    // PLUS and ADD both add the channels and clamp the sum at full intensity.
    BlendMode.PLUS -> PorterDuff.Mode.ADD
    BlendMode.OVERLAY -> PorterDuff.Mode.OVERLAY
    else -> PorterDuff.Mode.SRC_ATOP
}
