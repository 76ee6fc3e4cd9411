package com.peltalia.leto.features.editor.presentation.shadow

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import com.peltalia.leto.features.editor.domain.models.project.scene.ShadowStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShadowUtilsTest {

    /** A blurred shadow of a left edge line stays near the line: a pixel far right of it is clear. */
    @Test
    fun aBlurredShadowStaysNearItsSource() {
        val source = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        for (y in 0 until 40) source.setPixel(0, y, Color.RED)
        val shadow = ShadowUtils.createShadowBitmap(source, ShadowStyle(opacity = 1f, radius = 2f), density = 1f)!!
        // The blur radius is 2 px, so the line's shadow covers columns up to 4 of the padded bitmap.
        assertEquals(0, Color.alpha(shadow.bitmap.getPixel(30, 20)))
    }
}
