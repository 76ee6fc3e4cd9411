/*
 * Acts on a save permission result from the export dialog: saves the bitmap if allowed; otherwise
 * cancels the dialog before opening the subscription screen.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatDialog

internal class SaveCallback(private val fragment: CalligraphyEditorFragment, private val bitmap: Bitmap, private val exportDialog: AppCompatDialog) : Function1<Boolean, Unit> {
    override fun invoke(isAllow: Boolean) {
        if (isAllow) fragment.saveAction(bitmap)
        else {
            exportDialog.cancel()
            fragment.viewModel.navigateToSubscription()
        }
    }
}
