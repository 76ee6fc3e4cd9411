/*
 * Routes a share dialog button to a permission check for the calligraphy font. Each handled button
 * makes the same checkSaveAction call and differs only in the callback given the result: share,
 * share to Instagram, or save.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatDialog
import com.peltalia.leto.features.share.presentation.ShareActionButton

internal class ShareActionHandler(private val fragment: CalligraphyEditorFragment, private val imageName: String) : Function3<ShareActionButton, Bitmap, AppCompatDialog, Unit> {
    override fun invoke(button: ShareActionButton, bitmap: Bitmap, exportDialog: AppCompatDialog) {
        // Buttons other than these three reach the else branch and do nothing.
        when (button) {
            ShareActionButton.SHARE -> fragment.viewModel.checkSaveAction(fragment.calligraphyFont,
                    ExportShareCallback(fragment, bitmap, imageName, exportDialog))
            ShareActionButton.SHARE_IG -> fragment.viewModel.checkSaveAction(fragment.calligraphyFont,
                    ShareInstagramCallback(fragment, bitmap, imageName, exportDialog))
            // Saving needs no image name, so SaveCallback gets only the bitmap and the dialog.
            ShareActionButton.SAVE -> fragment.viewModel.checkSaveAction(fragment.calligraphyFont,
                    SaveCallback(fragment, bitmap, exportDialog))
            else -> Unit
        }
    }
}
