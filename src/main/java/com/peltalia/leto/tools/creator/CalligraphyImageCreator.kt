/*
 * Renders text into an image file by reusing the TextView's paint, typeface and size, scaled up by
 * resultScale. The init block sets up the view from the font once. Later, saveImage lays out the
 * input with a StaticLayout at the scaled view width, draws it onto a new bitmap and passes that
 * bitmap to FileUtil.
 */
package com.peltalia.leto.tools.creator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.TextView
import com.peltalia.leto.model.content.font.TextFont
import com.peltalia.leto.tools.FileUtil
import com.peltalia.leto.ui.edit.button.AlignmentButton
import kotlin.math.roundToInt

class CalligraphyImageCreator(
	override val font: TextFont,
	private val textView: TextView
) : ImageCreator(font) {
	init {
		textView.apply {
			typeface = Typeface.createFromFile(
				font.getFontFile(context, false)
			)
			letterSpacing = font.kerning.toFloat()
			setLineSpacing(
				0f,
				1 + font.lineHeightMultiple / 100f / 2f
			)
		}
	}

	override fun saveImage(
		context: Context,
		input: String,
		alignment: AlignmentButton.Alignment,
		fixAlpha: Boolean,
		name: String,
		format: Bitmap.CompressFormat
	) {
		// The size comes from the view's current on-screen size, so a view that has not been laid
		// out yet gives 0, and creating the bitmap then fails.
		val imageWidth = (textView.width * resultScale).roundToInt()
		val imageHeight = (textView.height * resultScale).roundToInt()
		val text = input
		val start = 0
		val end = input.length
		val paint = TextPaint(textView.paint).apply {
			// The text size is scaled by the same factor as the bitmap, so the text keeps its
			// on-screen proportions.
			textSize *= resultScale
		}
		val layout = StaticLayout.Builder
			.obtain(text, start, end, paint, imageWidth)
			.setAlignment(
				when (alignment) {
					AlignmentButton.Alignment.LEFT -> Layout.Alignment.ALIGN_NORMAL
					AlignmentButton.Alignment.CENTER -> Layout.Alignment.ALIGN_CENTER
					AlignmentButton.Alignment.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
				}
			)
			.build()
		val bitmap = getBitmap(
			width = imageWidth,
			height = imageHeight
		)
		layout.draw(
			getCanvas(
				bitmap = bitmap
			)
		)
		FileUtil.saveImage(bitmap = bitmap, context = context, name = name, format = format)
	}
}
