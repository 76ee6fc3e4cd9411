/*
 * Export callback for saving: a true result saves the bitmap through the fragment, while false
 * cancels the export dialog and navigates to the subscription screen.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatDialog

internal class ExportSaveAction(
    private val fragment: StaticFontEditorFragment,
    private val bitmap: Bitmap,
    private val exportDialog: AppCompatDialog
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) fragment.saveAction(bitmap) else {
            exportDialog.cancel()
            fragment.viewModel.navigateToSubscription()
        }
    }
}
