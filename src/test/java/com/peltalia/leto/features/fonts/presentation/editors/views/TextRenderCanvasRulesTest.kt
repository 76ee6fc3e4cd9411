package com.peltalia.leto.features.fonts.presentation.editors.views

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View.MeasureSpec
import androidx.core.graphics.createBitmap
import androidx.test.core.app.ApplicationProvider
import com.peltalia.leto.LetoApp
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.BaseFont
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.presentation.model.ContentEditType
import com.peltalia.leto.features.fonts.presentation.model.PathInfo
import com.peltalia.leto.features.fonts.presentation.model.PathType
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The static-font renderer's text rules: case and the font's alphabet, letter spacing, alignment. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class TextRenderCanvasRulesTest {

    // A is 100 wide, B 50, anything else takes the default space width (80); kerning 10.
    private val font = StaticFontItem(
        object : BaseFont(object : BaseContent(id = "sf", name = "SF") {}, false, "AB", mapOf("A" to 100, "B" to 50), 0f, 10, null) {},
        false, false, null, false
    )

    // The same letter widths, but a space 40 wide.
    private val narrowSpaceFont = StaticFontItem(
        object : BaseFont(object : BaseContent(id = "sf2", name = "SF2") {}, false, "AB", mapOf("A" to 100, "B" to 50, " " to 40), 0f, 10, null) {},
        false, false, null, false
    )

    // Glyph slices and the mapping are read from the fonts' content folders, here under a temporary root.
    @get:Rule
    val contentRoot = TemporaryFolder()

    @Before
    fun useTemporaryContentRoot() {
        LetoApp.APP_CONTENT_BASE_ROOT_PATH = contentRoot.root.path
    }

    @After
    fun resetContentRoot() {
        LetoApp.APP_CONTENT_BASE_ROOT_PATH = ""
    }

    private fun canvas(alignment: TextAlignment = TextAlignment.LEFT, case: TextCase = TextCase.DEFAULT, text: String, pathInfo: PathInfo? = null) =
        TextRenderCanvas(ApplicationProvider.getApplicationContext(), null).apply {
            setFont(font)
            setMetadata(StaticFontMetadata("sf", ContentEditType.STATIC_FONT, alignment, null, null, case, pathInfo = pathInfo))
            setText(text)
        }

    /** Records each bitmap drawn and its left edge. */
    private class Recorder : Canvas() {
        val drawn = mutableListOf<Pair<Bitmap, Float>>()
        override fun drawBitmap(bitmap: Bitmap, left: Float, top: Float, paint: Paint?) {
            drawn += bitmap to left
        }
    }

    private fun TextRenderCanvas.measureAt(width: Int) {
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    /** Lays the canvas out as the editor does and returns the image it draws of its text on the path. */
    private fun TextRenderCanvas.drawnOnPath(): Bitmap {
        measureAt(600)
        return Recorder().also { draw(it) }.drawn.first().first
    }

    @Test
    fun caseIsAppliedAndLettersOutsideTheFontBecomeSpaces() {
        assertEquals("AB A\nB", canvas(case = TextCase.UPPERCASE, text = "ab-a\nb").applyTextOptions())
        // The default case keeps the typed case: lower-case letters the font lacks become spaces.
        assertEquals("A  ", canvas(text = "Aab").applyTextOptions())
    }

    @Test
    fun letterSpacingIsTheFontKerningUnlessTheUserSetsADistance() {
        val render = canvas(text = "")
        // Kerning goes between letters, not after the last one.
        assertEquals(100 + 10 + 50, render.calculateImageLineWidth("AB"))
        assertEquals(100 + 10 + 80, render.calculateImageLineWidth("A "))
        render.setCharacterDistance(30)
        assertEquals(100 + 30 + 50, render.calculateImageLineWidth("AB"))
        assertEquals((100 + 10 + 50) * 2, canvas(text = "").calculateImageLineWidth("AB", 2.0))
    }

    @Test
    fun aShorterLineIsShiftedByItsFreeSpaceAsTheAlignmentSays() {
        // Line 1 "AB" is 160 wide, line 2 "A" 100: 60 free on the second line.
        fun secondLineShift(alignment: TextAlignment): Float = canvas(alignment, text = "AB\nA").run {
            measure(MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.AT_MOST))
            getCaretRectForSourceIndex(3)!!.left - getCaretRectForSourceIndex(0)!!.left
        }
        assertEquals(0f, secondLineShift(TextAlignment.LEFT))
        assertEquals(30f, secondLineShift(TextAlignment.CENTER))
        assertEquals(60f, secondLineShift(TextAlignment.RIGHT))
        assertEquals(0f, secondLineShift(TextAlignment.JUSTIFY))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aNewFontIsDrawnWithItsOwnWidthsAndNotTheCachedOnes() {
        val render = canvas(text = "")
        render.drawTextLine(Recorder(), " B", 0)
        render.setFont(narrowSpaceFont)
        // The space's 200-wide image starts (200 - 40) / 2 left of 0; B (50) follows 40 + kerning 10 on, its image 75 left of that.
        assertEquals(listOf(-80f, -25f), Recorder().also { render.drawTextLine(it, " B", 0) }.drawn.map { it.second })
        // "A" is as wide in both fonts, so the view keeps its size: the path image is drawn anew all the same.
        val onPath = canvas(text = "A", pathInfo = PathInfo(PathType.CIRCLE, 180f))
        val before = onPath.drawnOnPath()
        onPath.setFont(narrowSpaceFont)
        assertNotSame(before, onPath.drawnOnPath())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aNewLetterDistanceIsDrawnOnThePathAndNotTheCachedImage() {
        // One letter: the distance leaves the view's size as it is, but shifts the letter on the path.
        val render = canvas(text = "A", pathInfo = PathInfo(PathType.CIRCLE, 180f))
        val before = render.drawnOnPath()
        render.setCharacterDistance(30)
        assertNotSame(before, render.drawnOnPath())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aUserScaleAboveOneEnlargesTheGlyphImagesAsItDoesTheirWidths() {
        // Slices are 200 square; at user scale 2 the widths double, and so must the drawn image of A.
        font.writeGlyphToFile(createBitmap(200, 200), "0")
        font.writeGlyphToFile(createBitmap(200, 200), "1")
        val render = canvas(text = "").apply { setUserScale(2f) }
        assertEquals(400, Recorder().also { render.drawTextLine(it, "A", 0) }.drawn.single().first.width)
    }

    @Test
    fun theCaretAndTouchAfterAWrappedSpaceStayOnTheirCharacter() {
        // 260 of 300 is free for text: "AB AB" (420) wraps at its space into "AB\nAB".
        val render = canvas(text = "AB AB").apply { measureAt(300) }
        val lineStart = render.getCaretRectForSourceIndex(0)!!
        val secondLineStart = render.getCaretRectForSourceIndex(3)!!
        assertEquals(lineStart.left, secondLineStart.left)
        assertEquals(lineStart.top + 200f, secondLineStart.top)
        assertEquals(3, render.getSourceIndexForTouch(secondLineStart.left, secondLineStart.top + 1f))
    }

    @Test
    fun theCaretAtTheEndStandsAfterTheLastLetterWhenTheWrapDropsASpace() {
        // 150 of 190 is free: "A  B" wraps into "A\nB", one of its two spaces left out of the display.
        val render = canvas(text = "A  B\nA").apply { measureAt(190) }
        val start = render.getCaretRectForSourceIndex(0)!!
        val end = render.getCaretRectForSourceIndex(6)!!
        // After the last "A": its width 100 and half the rest of its 200-wide image, on the third line.
        assertEquals(start.left + 150f, end.left)
        assertEquals(start.top + 400f, end.top)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCharacterOfTwoCodeUnitsIsDrawnWholeOnAPath() {
        val drawn = mutableListOf<String>()
        val canvas = object : Canvas() {
            override fun drawText(text: String, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
                drawn += text.substring(start, end)
            }
        }
        val path = Path().apply { moveTo(0f, 100f); lineTo(2000f, 100f) }
        PathTextRenderer.drawTextOnPath(canvas, "A\uD83D\uDE00", path, Paint().apply { textSize = 40f })
        assertEquals(listOf("A", "\uD83D\uDE00"), drawn)
    }
}
