/*
 * Acts on the result of a share permission check: if allowed, shares the bitmap under the given
 * image name; if not, cancels the export dialog and opens the subscription screen.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatDialog

internal class ExportShareCallback(private val fragment: CalligraphyEditorFragment, private val bitmap: Bitmap, private val imageName: String, private val exportDialog: AppCompatDialog) : Function1<Boolean, Unit> {
    override fun invoke(isAllow: Boolean) {
        if (isAllow) {
            fragment.shareAction(bitmap, imageName)
        } else {
            exportDialog.cancel()
            fragment.viewModel.navigateToSubscription()
        }
    }
}
