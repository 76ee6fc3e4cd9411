/*
 * Opens the input screen for the BlockLetters static font served by a local server and checks how
 * typed text is drawn: one letter image for each character on a light card, a custom colour kept
 * when the picker opens, and a padded effects preview matching the plain image. Each test starts
 * its own server and stops it in a finally block, so a failed assert still frees it. openInput
 * copies the font's plist into the local content folder before launching, since the screen reads
 * it from there.
 */
package com.peltalia.leto.ui.edit.input

import android.graphics.Color
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.peltalia.leto.R
import com.peltalia.leto.StartSupport
import com.peltalia.leto.model.content.ContentType
import com.peltalia.leto.ui.OldUiContent
import com.peltalia.leto.ui.edit.button.AlignmentButton.Alignment
import com.peltalia.leto.ui.edit.button.ColorPickerButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Text typed for a static font is drawn as letter images (the font atlas comes from the content server). */
@RunWith(RobolectricTestRunner::class)
class InputActivityTest {

    @Test
    fun typedTextRendersImages() {
        val server = StartSupport.serve()
        try {
            val activity = openInput()
            // The creator is set up once the font atlas has loaded, and reading it throws until
            // then; runCatching turns that into a polling condition.
            StartSupport.waitUntil { runCatching { activity.staticImageCreator }.isSuccess }

            activity.binding.input.setText("LETO")

            val result = activity.binding.inputResult.binding.result
            StartSupport.waitUntil { StartSupport.liesInWindow(activity.binding.inputResult) && StartSupport.liesInWindow(activity.binding.input) }
            // Four characters in "LETO" give four child image views in the result row.
            StartSupport.waitUntil { result.childCount == 4 }
            assertTrue((0 until result.childCount).all { (result.getChildAt(it) as ImageView).drawable != null })
            // On a light card, under the app's dark theme
            assertTrue(Color.luminance((result.parent.parent as MaterialCardView).cardBackgroundColor.defaultColor) > 0.5f)
        } finally {
            StartSupport.stop(server)
        }
    }

    @Test
    fun openingThePickerKeepsAColourNotInTheList() {
        val server = StartSupport.serve()
        try {
            val activity = openInput()
            val custom = Color.rgb(18, 52, 86)
            // A colour that appears nowhere in the palette list, set before the picker dialog
            // opens.
            activity.colorViewModel.setColor(custom)

            activity.findViewById<ColorPickerButton>(R.id.color_picker_btn)!!.binding.root.performClick()
            val colors = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.color_list)!!
            StartSupport.waitUntil { colors.childCount > 1 }
            // The second item opens the picker
            colors.getChildAt(1).performClick()
            assertEquals(custom, activity.colorViewModel.colorLiveData.value)
        } finally {
            StartSupport.stop(server)
        }
    }

    /** The effects preview, its letters padded, draws each letter where the plain image does. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePaddedPreviewDrawsTheLettersInPlace() {
        val server = StartSupport.serve()
        try {
            val activity = openInput()
            StartSupport.waitUntil { runCatching { activity.staticImageCreator }.isSuccess }
            val creator = activity.staticImageCreator
            val plain = creator.createImage("LETO", Alignment.LEFT, false)
            // The preview pads each letter for effects but must put every letter where the plain
            // image has it, pixel for pixel.
            assertTrue(creator.getPreviewFont("LETO", Alignment.LEFT).sameAs(plain))
        } finally {
            StartSupport.stop(server)
        }
    }

    /** Opens the input screen for the served static font BlockLetters. */
    private fun openInput(): InputActivity {
        // The plist goes under all/staticFonts, a path other than the default the copy helper
        // would choose.
        OldUiContent.copy("staticFonts", "BlockLetters", "BlockLetters.plist", "all/staticFonts/BlockLetters.plist")
        val intent = OldUiContent.startedIntent {
            InputActivity.startActivity(StartSupport.app(), "BlockLetters", ContentType.STATIC_FONT)
        }
        return Robolectric.buildActivity(InputActivity::class.java, intent).setup().get()
    }
}
