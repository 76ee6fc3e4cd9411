/*
 * Export callback for sharing: on true the bitmap is shared under the given image name; on false
 * the export dialog is cancelled and navigation goes to the subscription screen.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatDialog

internal class ExportShareAction(
    private val fragment: StaticFontEditorFragment,
    private val bitmap: Bitmap,
    private val imageName: String,
    private val exportDialog: AppCompatDialog
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) fragment.shareAction(bitmap, imageName) else {
            exportDialog.cancel()
            fragment.viewModel.navigateToSubscription()
        }
    }
}
