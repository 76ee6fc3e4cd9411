/*
 * Turns text into bitmaps for a given Font. The companion provides factories for bitmaps, canvases
 * and anti-aliased paints, and pads small images onto a canvas of at least 500 px. Instance
 * members filter input down to letters the font has, place each character as a letterSize (200)
 * square box line by line, and derive the overall size from those boxes. Here, createImage and
 * generateLetterImage only return a 1x1 bitmap, and saveImage and reload do nothing, so subclasses
 * supply real rendering.
 */
package com.peltalia.leto.tools.creator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.SizeF
import com.peltalia.leto.model.content.font.Font
import com.peltalia.leto.tools.FileUtil
import com.peltalia.leto.ui.edit.button.AlignmentButton
import java.util.Locale
import kotlin.math.max

@Suppress(
	"Unused"
)
open class ImageCreator(
	protected open val font: Font
) {
	companion object {
		fun fixImageIfNeeded(image: Bitmap): Bitmap {
			var result = image
			// Padding happens only when both sides are under 500. A 300x800 image is returned
			// unchanged, while a 300x200 image becomes 500x500 with the original drawn at (100,
			// 150).
			if (result.width < 500 && result.height < 500) {
				val width = max(result.width, 500)
				val height = max(result.height, 500)
				val resultWidth = width
				val resultHeight = height
				val bitmap = getBitmap(
					width = resultWidth,
					height = resultHeight
				)
				val canvas = getCanvas(
					bitmap = bitmap
				)
				// Center the small image on the larger canvas
				canvas.drawBitmap(
					/* bitmap = */ result,
					/* left = */ ((width - result.width) / 2).toFloat(),
					/* top = */ ((height - result.height) / 2).toFloat(),
					/* paint = */ getPaint()
				)
				result = bitmap
			}
			return result
		}

		/**
		 * ARGB_8888 keeps an alpha channel, so pixels that are never drawn stay transparent.
		 */
		fun getBitmap(width: Int, height: Int): Bitmap =
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

		fun getCanvas(bitmap: Bitmap): Canvas = Canvas(bitmap)

		fun getPaint(): Paint = Paint().apply { isAntiAlias = true }
	}

	private val letterSize = 200f
	protected val mappingLetterSize = 200f
	protected val resultScale = 10f
	protected val paint = getPaint()

	// Order of the letters in the font's mapping
	private val mappingString = "QWERTYUIOPASDFGHJKL,ZXCVBNM.-!1234567890qwertyuiopasdfghjkl?zxcvbnm@#*\u0419\u0426\u0423\u041a\u0415\u041d\u0413\u0428\u0429\u0417\u0425\u042a\u0424\u042b\u0412\u0410\u041f\u0420\u041e\u041b\u0414\u0416\u042d\u0401\u042f\u0427\u0421\u041c\u0418\u0422\u042c\u0411\u042e\u0439\u0446\u0443\u043a\u0435\u043d\u0433\u0448\u0449\u0437\u0445\u044a\u0444\u044b\u0432\u0430\u043f\u0440\u043e\u043b\u0434\u0436\u044d\u0451\u044f\u0447\u0441\u043c\u0438\u0442\u044c\u0431\u044e\u00ab\u00bb;:\"&()[]{}|/\\<>+=\u00a3_'\$\u20ac^~%\u00a9 \u20bd\u2022\u00a5\u0490\u0491\u0406\u0456\u0407\u0457\u0404\u0454\u00c4\u00e4\u00d6\u00f6\u1e9e\u00dc\u00fc\u00d1\u00f1\u00c9\u00e9\u00c1\u00e1\u00ca\u00ea\u00d3\u00f3\u00d4\u00f4\u00c0\u00e0\u00c7\u00e7\u00c8\u00e8\u00db\u00fb\u00ce\u00ee\u0152\u0153\u00cd\u00ed\u00da\u00fa\u00bf\u00a1\u00c3\u00e3\u00d5\u00f5\u00d2\u00f2\u00d9\u00f9\u00ba\u00aa\u00cc\u00ec\u00c5\u00e5\u00c6\u00e6\u00f0\u0100\u0101\u00c2\u00e2\u0102\u0103\u0104\u0105\u0106\u0107\u010a\u010b\u010c\u010d\u010e\u010f\u00d0\u0111\u0112\u0113\u0116\u0117\u0118\u0119\u011a\u011b\u00cb\u00eb\u0120\u0121\u0122\u0123\u011e\u011f\u0126\u0127\u012a\u012b\u012e\u012f\u0130\u0131\u0136\u0137\u0139\u013a\u013b\u013c\u013d\u013e\u0141\u0142\u0143\u0144\u0145\u0146\u0147\u0148\u014a\u014b\u014c\u014d\u0150\u0151\u00d8\u00f8\u00de\u00fe\u0154\u0155\u0156\u0157\u0158\u0159\u015a\u015b\u015e\u015f\u0160\u0161\u0218\u0219\u0164\u0165\u0166\u0167\u021a\u021b\u0162\u0163\u016e\u016f\u0170\u0171\u0172\u0173\u016a\u016b\u1e80\u1e81\u1e82\u1e83\u1e84\u1e85\u0174\u0175\u00dd\u00fd\u0176\u0177\u0178\u00ff\u1ef2\u1ef3\u0179\u017a\u017b\u017c\u017d\u017e\u04d8\u04d9\u0492\u0493\u049a\u049b\u04a2\u04a3\u04e8\u04e9\u04b0\u04b1\u04ae\u04af\u04ba\u04bb\u00a7\u2116\u00a2\u2014\u00b0\u201c\u201d\u201e\u2026 "

	@Suppress(
		"NAME_SHADOWING"
	)
	protected fun cleanText(text: String): String {
		var text = text
		// Without small letters, input is uppercased so that lowercase text still matches the
		// font. Any character missing from font.letters is then dropped, except newlines, which
		// keep the line breaks that generateCharacterPositions splits on.
		if (!font.hasSmallLetters())
			text = text.uppercase(Locale.ROOT)
		return text.filter {
			font.letters.contains(it) || it.toString() == "\n"
		}
	}

	/**
	 * Returns -1 for characters that are not in mappingString.
	 */
	protected fun getLetterIndex(letter: Char): Int = mappingString.indexOf(letter)

	/**
	 * Letters without a recorded width count as 0.
	 */
	protected fun getLetterWidth(letter: String): Int = font.widths[letter] ?: 0

	private fun getLetterIndent(letter: String) = font.indent?.get(letter) ?: 0

	@Suppress(
		"UNUSED_PARAMETER"
	)
	protected fun generateCharacterPositions(
		text: String,
		alignment: AlignmentButton.Alignment = AlignmentButton.Alignment.LEFT
	): List<RectF> {
		val positions: MutableList<MutableList<RectF>> = mutableListOf()
		// Both sizes are 200, so this ratio is 1 and the divisions by it leave values unchanged.
		val indent = mappingLetterSize / letterSize
		var currentY = 0f
		text.lines().forEach { line: String ->
			val lineCharacterPositions: MutableList<RectF> = mutableListOf()
			var x = 0f
			for (letter: Char in line) {
				// Half of how much wider the letter is than 200: a width of 240 gives 20, and a
				// width of 160 gives -20, which pulls neighbouring letters closer.
				val letterIndentWidth: Float = (getLetterWidth(
					letter = letter.toString()
				) - mappingLetterSize) / 2 / indent
				val letterIndentIndex: Int = getLetterIndent(
					letter = letter.toString()
				)
				// The first letter of a line sits at x = 0 with no gap before it.
				if (x > 0)
					x += letterIndentWidth + font.kerning / indent
				// The box is raised by indent / 200, so an indent of 100 moves it up 0.5 units.
				lineCharacterPositions += RectF(
					x,
					currentY - letterIndentIndex / letterSize,
					x + letterSize,
					currentY + letterSize - letterIndentIndex / letterSize
				)
				// The advance includes the letter's own half extra. Two 240-wide letters therefore
				// give boxes at 0 and at 240 plus kerning.
				x += letterSize + letterIndentWidth
			}
			// A zero-width box marks where each line ends, so even an empty line adds a box whose
			// bottom counts toward the height.
			lineCharacterPositions += RectF(0f + x, currentY, x, currentY + letterSize)
			positions += lineCharacterPositions
			currentY += getLineSize()
		}
		return positions.flatten()
	}

	/**
	 * The size is measured from the origin as the largest right and bottom edges. Because both
	 * start at 0, an empty list gives 0x0 and negative coordinates never reduce the result.
	 */
	protected open fun boundingRect(positions: List<RectF>): SizeF {
		var imageWidth = 0f
		var imageHeight = 0f
		positions.onEach {
			if (imageWidth < it.right)
				imageWidth = it.right
			if (imageHeight < it.bottom)
				imageHeight = it.bottom
		}
		return SizeF(
			/* width = */ imageWidth,
			/* height = */ imageHeight
		)
	}

	open fun boundingRect(
		text: String,
		alignment: AlignmentButton.Alignment = AlignmentButton.Alignment.LEFT
	): SizeF {
		val positions = generateCharacterPositions(
			text = text,
			alignment = alignment
		)
		return boundingRect(
			positions = positions
		)
	}

	/**
	 * Returns a 1x1 placeholder used by the base versions of the image methods.
	 */
	protected fun generateEmptyImage(): Bitmap {
		return getBitmap(1, 1)
	}

	@Suppress(
		"UNUSED_PARAMETER"
	)
	open fun generateLetterImage(letter: Char): Bitmap {
		return generateEmptyImage()
	}

	@Suppress(
		"UNUSED_PARAMETER"
	)
	open fun createImage(
		inputText: String,
		alignment: AlignmentButton.Alignment = AlignmentButton.Alignment.LEFT,
		fixAlpha: Boolean = false
	): Bitmap {
		return generateEmptyImage()
	}

	open fun reload() {

	}

	@Suppress(
		"UNUSED_PARAMETER"
	)
	open fun saveImage(
		context: Context,
		input: String = "",
		alignment: AlignmentButton.Alignment = AlignmentButton.Alignment.LEFT,
		fixAlpha: Boolean = false,
		name: String = FileUtil.defaultImageName,
		format: Bitmap.CompressFormat = FileUtil.defaultImageFormat
	) {

	}

	/**
	 * With the size ratio at 1, this is simply 200 - lineSpacing.
	 */
	private fun getLineSize() = letterSize - font.lineSpacing / (mappingLetterSize / letterSize)

	/**
	 * Maps each character to its ascending positions in the text, so "abca" gives a = [0, 3], b =
	 * [1] and c = [2].
	 */
	protected fun generateCharacterPlaces(text: String): Map<Char, List<Int>> {
		val result: MutableMap<Char, MutableList<Int>> = mutableMapOf()
		for (i: Int in text.indices) {
			result[text[i]] = result[text[i]] ?: mutableListOf()
			result[text[i]]?.add(i)
		}
		return result
	}
}
