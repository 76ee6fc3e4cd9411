/*
 * Checks FloodFillMaskGenerator.generateMasks on small bitmaps. In a 10x10 image an opaque row
 * across the full width splits the image: the bottom mask is white below the row and transparent
 * on it and above it, and the top mask is white above it. A zero canvas width gives null.
 */
package com.peltalia.leto.features.collage.domain.layout

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FloodFillMaskGeneratorTest {

    @Test
    fun openRegionStopsAtTheTextStroke() {
        // An opaque horizontal bar across the middle of the text image separates top and bottom.
        val text = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        // A new bitmap starts fully transparent, so row y = 5 is the only opaque pixel row.
        for (x in 0 until 10) text.setPixel(x, 5, Color.BLACK)

        val masks = FloodFillMaskGenerator.generateMasks(text, 10, 10)!!

        assertEquals(Color.WHITE, masks.bottomMask.getPixel(0, 9))
        // The stroke row itself belongs to neither region.
        assertEquals(Color.TRANSPARENT, masks.bottomMask.getPixel(0, 5))
        assertEquals(Color.TRANSPARENT, masks.bottomMask.getPixel(0, 2))
        assertEquals(Color.WHITE, masks.topMask.getPixel(0, 2))
    }

    @Test
    fun emptyCanvasGivesNoMasks() {
        // The image is 1x1 but the canvas width passed is 0, so the null comes from the canvas
        // size.
        assertNull(FloodFillMaskGenerator.generateMasks(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), 0, 10))
    }
}
