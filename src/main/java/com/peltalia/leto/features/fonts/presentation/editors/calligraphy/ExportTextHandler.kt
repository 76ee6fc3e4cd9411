/*
 * Opens the share dialog for a rendered text bitmap after hiding the keyboard of the text input.
 * The dialog gets an action that recycles the bitmap and a share handler bound to the same
 * generated file name.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.graphics.Bitmap
import com.peltalia.leto.databinding.FragmentCalligraphyEditorBinding
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.features.share.presentation.ShareContentDialog
import com.peltalia.leto.utils.CommonAppUtil

internal class ExportTextHandler(private val binding: FragmentCalligraphyEditorBinding, private val fragment: CalligraphyEditorFragment) :
    Function1<Bitmap, Unit> {
    override operator fun invoke(bitmap: Bitmap) {
        val typedText = binding.testInput

        // hide keyboard
        CommonAppUtil.hideKeyboard(typedText)

        // The name is "text_" plus the current epoch milliseconds plus ".png", so two exports in
        // the same millisecond get the same name.
        val uuid = "text_" + System.currentTimeMillis() + ".png"
        // One name goes to both the dialog and ShareActionHandler, so every share action refers to
        // this export's name.
        ShareContentDialog(fragment.requireActivity(), TypeContentScreen.STATIC_FONT, uuid,
                RecycleBitmapAction(bitmap),
                bitmap, ShareActionHandler(fragment, uuid)).show()
    }
}
