/*
 * Combines Android bitmaps with a color layer, which is either a solid color or a gradient
 * drawable stretched over the image bounds. The combination is a blend mode, a Porter-Duff tint,
 * or a blend cut down to an alpha mask taken from the source. The blend helpers need API 29 for
 * Paint.blendMode, and the modifier and overlay entry points only choose between the masked and
 * unmasked variants. Loading and downsampling run inside RxJava Single.create, so the work happens
 * on subscription and failures arrive through onError.
 */
package com.peltalia.leto.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RectShape
import android.os.Build
import androidx.annotation.RequiresApi
import com.peltalia.leto.features.fonts.data.model.ContentModifier
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.GradientColor
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.fonts.presentation.model.OverlayColor
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.util.Optional

object GraphicsUtils {

	/**
	 * Fills a new ARGB_8888 bitmap of size.first by size.second with one color. It is the solid
	 * layer for LinearColor effects.
	 */
	private fun generateEmptyColorImage(
		size: Pair<Int, Int> = Pair(1, 1),
		colorInt: Int = Color.TRANSPARENT,
	): Bitmap {
		val rect = Rect(0, 0, size.first, size.second)
		val bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
		val canvas = Canvas(bitmap)
		val paint = Paint().apply {
			color = colorInt
		}
		canvas.drawRect(rect, paint)
		return bitmap
	}

	/**
	 * Builds a red silhouette of source. Drawing source with DST_ATOP over the opaque red sheet
	 * gives each pixel source's alpha and red color. A pixel with source alpha 0.5 becomes
	 * half-transparent red, and a fully transparent one stays transparent, so callers depend only
	 * on the mask's alpha.
	 */
	private fun getMaskedBitmap(source: Bitmap): Bitmap {
		val displayRect by lazy { Rect(0, 0, source.width, source.height) }

		val paint = Paint()
		val dstAtopPaint = Paint().apply {
			xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
		}

		val redSheet = generateFilledBitmap(
			width = source.width,
			height = source.height,
			color = Color.argb(255, 255, 0, 0)
		)
		val mask = generateFilledBitmap(
			width = source.width,
			height = source.height,
			color = Color.argb(0, 0, 0, 0)
		)
		val canvas = Canvas(mask)
		canvas.drawBitmap(redSheet, null, displayRect, paint)
		canvas.drawBitmap(source, null, displayRect, dstAtopPaint)

		canvas.saveLayerAlpha(
			0f,
			0f,
			source.width.toFloat(),
			source.height.toFloat(),
			Canvas.ALL_SAVE_FLAG
		)
		return mask
	}

	/**
	 * Draws source onto a full-size color layer with mode, so source is the blend source and the
	 * color layer the destination. No mask is applied, so with modes such as MULTIPLY the areas
	 * where source is transparent keep the color layer.
	 */
	@RequiresApi(Build.VERSION_CODES.Q)
	@Deprecated("will remove in future")
	fun applyBlendModeOnImage(source: Bitmap, mode: BlendMode, color: ColorEffect): Bitmap {
		val displayRect by lazy { Rect(0, 0, source.width, source.height) }

		val resultBitmap: Bitmap = when (color) {
			is GradientColor -> {
				val gradientBitmap = Bitmap.createBitmap(
					source.width,
					source.height,
					Bitmap.Config.ARGB_8888
				)
				val canvas = Canvas(gradientBitmap)
				color.color.apply {
					shape = RectShape()
					setBounds(0, 0, source.width, source.height)
					draw(canvas)
				}
				gradientBitmap
			}

			is LinearColor -> {
				generateEmptyColorImage(
					size = Pair(source.width, source.height),
					colorInt = color.color
				)
			}
		}

		val canvas = Canvas(resultBitmap)
		val paint = Paint().apply {
			blendMode = mode
		}

		canvas.drawBitmap(source, null, displayRect, paint)

		canvas.saveLayerAlpha(
			0f,
			0f,
			source.width.toFloat(),
			source.height.toFloat(),
			Canvas.ALL_SAVE_FLAG
		)

		// Sets the gradient drawable's shape to an oval after drawing, so any later draw of this
		// same drawable object uses an oval instead of the rectangle set above.
		if (color is GradientColor) {
			color.color.shape = OvalShape()
		}

		return resultBitmap
	}

	/**
	 * Does the same blend as applyBlendModeOnImage, then cuts it to source's silhouette. DST_IN
	 * multiplies each result pixel by the mask's alpha, which equals source's alpha. Where source
	 * is fully transparent the result becomes transparent, and where it is opaque the result keeps
	 * its blended color.
	 */
	@RequiresApi(Build.VERSION_CODES.Q)
	@Deprecated("will remove in future")
	fun applyBlendModeOnImageWithMask(source: Bitmap, mode: BlendMode, color: ColorEffect): Bitmap {
		val maskedBitmap = getMaskedBitmap(source)
		val joinPaint = Paint().apply {
			xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
		}

		val displayRect by lazy { Rect(0, 0, source.width, source.height) }
		val resultBitmap: Bitmap = when (color) {
			is GradientColor -> {
				val gradientBitmap = Bitmap.createBitmap(
					source.width,
					source.height,
					Bitmap.Config.ARGB_8888
				)
				val canvas = Canvas(gradientBitmap)
				color.color.apply {
					shape = RectShape()
					setBounds(0, 0, source.width, source.height)
					draw(canvas)
				}
				gradientBitmap
			}

			is LinearColor -> {
				generateEmptyColorImage(
					size = Pair(source.width, source.height),
					colorInt = color.color
				)
			}
		}

		val canvas = Canvas(resultBitmap)
		val paint = Paint().apply {
			blendMode = mode
		}

		canvas.drawBitmap(source, null, displayRect, paint)
		// The mask must come after the blend, because DST_IN only scales what is already on the
		// canvas.
		canvas.drawBitmap(maskedBitmap, null, displayRect, joinPaint)

		canvas.saveLayerAlpha(
			0f,
			0f,
			source.width.toFloat(),
			source.height.toFloat(),
			Canvas.ALL_SAVE_FLAG
		)

		if (color is GradientColor) {
			color.color.shape = OvalShape()
		}

		return resultBitmap
	}

	/**
	 * Emits source itself when mode or color is null. A recycled result gives BitmapIsRecycled,
	 * and exceptions thrown while drawing go to onError.
	 */
	@RequiresApi(Build.VERSION_CODES.Q)
	@Deprecated("will remove in future")
	fun applyBlendModeOnImageWithMaskAsync(
		source: Bitmap,
		mode: BlendMode?,
		color: ColorEffect?,
	): Single<Optional<Bitmap>> =
		Single.create { emitter ->
			var resultBitmap = source
			try {
				if (mode != null && color != null) {
					resultBitmap = applyBlendModeOnImageWithMask(
						source = resultBitmap,
						mode = mode,
						color = color,
					)
				}
				if (resultBitmap.isRecycled) {
					emitter.onError(
						CommonException
							.BitmapIsRecycled("applyBlendModeOnImageWithMaskAsync")
					)
					return@create
				}
				emitter.onSuccess(Optional.ofNullable(resultBitmap))
			} catch (e: Exception) {
				emitter.onError(e)
			}
		}

	/**
	 * Returns bitmap itself for a null modifier. Otherwise it blends with the modifier's blendMode
	 * and color effect, and masks only when useMask is true.
	 */
	@RequiresApi(Build.VERSION_CODES.Q)
	fun applyModifierOnImage(
		bitmap: Bitmap,
		modifier: ContentModifier? = null,
		useMask: Boolean = false
	): Bitmap = modifier?.let {
		if (useMask)
			applyBlendModeOnImageWithMask(
				source = bitmap,
				mode = it.blendMode,
				color = it.color.color
			)
		else
			applyBlendModeOnImage(
				source = bitmap,
				mode = it.blendMode,
				color = it.color.color
			)
	} ?: bitmap

	@RequiresApi(Build.VERSION_CODES.Q)
	fun applyOverlayColorOnImage(
		bitmap: Bitmap,
		modifier: OverlayColor? = null,
		useMask: Boolean = false
	): Bitmap = modifier?.let {
		if (useMask)
			applyBlendModeOnImageWithMask(
				source = bitmap,
				mode = it.blendMode,
				color = it.color.color
			)
		else
			applyBlendModeOnImage(
				source = bitmap,
				mode = it.blendMode,
				color = it.color.color
			)
	} ?: bitmap

	/**
	 * Paints the color layer over a copy of source with SRC_ATOP, which keeps the copy's alpha and
	 * replaces its color. An opaque pixel takes the tint, a transparent one stays transparent, and
	 * a half-transparent one becomes half-transparent tint.
	 */
	fun applyTintColor(
		source: Bitmap,
		color: ColorEffect,
	): Bitmap {
		val adjustedBitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
		val adjustedCanvas = Canvas(adjustedBitmap)
		adjustedCanvas.drawBitmap(source, 0f, 0f, null)
		val colorBitmap = when (color) {
			is GradientColor -> {
				val gradientBitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
				val canvas = Canvas(gradientBitmap)
				color.color.apply {
					shape = RectShape()
					setBounds(0, 0, source.width, source.height)
					draw(canvas)
				}
				gradientBitmap
			}

			is LinearColor -> {
				generateEmptyColorImage(
					size = Pair(source.width, source.height),
					colorInt = color.color
				)
			}
		}
		val tintPaint = Paint().apply {
			xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
		}
		adjustedCanvas.drawBitmap(colorBitmap, 0f, 0f, tintPaint)
		// Only the temporary layer is recycled, and adjustedBitmap is what the caller gets.
		colorBitmap.recycle()
		return adjustedBitmap
	}

	fun createCenteredUserBackdrop(canvasSize: Pair<Int, Int>, userImagePath: String): Single<Bitmap> {
		return pathToBitmap(userImagePath)
	}

	/**
	 * Checking existence first means a missing file gives FileNotFoundException, while an existing
	 * file that decodeFile cannot read gives BitmapIsNull.
	 */
	fun pathToBitmap(imagePath: String): Single<Bitmap> {
		return Single.create { emitter ->
			if (!File(imagePath).exists()) {
				emitter.onError(FileNotFoundException("User Image from Gallery not found"))
				return@create
			}
			val bitmap = BitmapFactory.decodeFile(imagePath)
			if (bitmap == null) {
				emitter.onError(CommonException.BitmapIsNull("Bitmap is null"))
				return@create
			}
			emitter.onSuccess(bitmap)
		}
	}

	/**
	 * Round-trips the bitmap through PNG because inSampleSize only applies while decoding. The
	 * decoder rounds scaleFactor down to a power of two and treats values below 1 as 1, so 3 on a
	 * 1000×800 image gives 500×400. A failed decode emits an empty Optional.
	 */
	fun resizeBitmap(
		image: Bitmap,
		scaleFactor: Int,
	): Single<Optional<Bitmap>> {
		return Single.create { emitter ->
			if (image.isRecycled) {
				emitter.onError(
					CommonException
						.BitmapIsRecycled("resizeBitmap")
				)
				return@create
			}
			val options = BitmapFactory.Options()
			options.inSampleSize = scaleFactor
			options.inPreferredConfig = Bitmap.Config.ARGB_8888

			if (image.isRecycled) {
				emitter.onError(
					CommonException
						.BitmapIsRecycled("resizeBitmap Bitmap is recycled")
				)
				return@create
			}
			val bos = ByteArrayOutputStream()
			// PNG is lossless and ignores the quality value, so no pixels change before
			// subsampling.
			image.compress(Bitmap.CompressFormat.PNG, 100, bos)
			val byteArray = bos.toByteArray()
			emitter.onSuccess(
				Optional.ofNullable(
					BitmapFactory.decodeByteArray(
						byteArray,
						0,
						byteArray.size,
						options
					)
				)
			)
		}
	}

	/**
	 * Decodes straight from the file with inSampleSize, so the full-size image is never held in
	 * memory.
	 */
	fun resizeBitmap(
		imagePath: String,
		scaleFactor: Int,
	): Single<Optional<Bitmap>> {
		return Single.create { emitter ->
			if (imagePath.isEmpty() || !File(imagePath).exists()) {
				emitter.onError(FileNotFoundException(" Image not found. Path is Empty or not exist"))
				return@create
			}
			val options = BitmapFactory.Options()
			options.inSampleSize = scaleFactor
			options.inPreferredConfig = Bitmap.Config.ARGB_8888
			val finalBitmap = BitmapFactory.decodeFile(imagePath, options)
			if (finalBitmap?.isRecycled == true) {
				emitter.onError(
					CommonException
						.BitmapIsRecycled("resizeBitmap Bitmap is recycled")
				)
				return@create
			}
			emitter.onSuccess(Optional.ofNullable(finalBitmap))
		}
	}
}
