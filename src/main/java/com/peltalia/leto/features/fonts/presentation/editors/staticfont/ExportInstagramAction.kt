/*
 * Callback that receives the export permission result for the Instagram option. On true it shares
 * the bitmap and passes whether the Instagram package is installed; on false it cancels the export
 * dialog and opens the subscription screen.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatDialog
import com.peltalia.leto.utils.CommonAppUtil

internal class ExportInstagramAction(
    private val fragment: StaticFontEditorFragment,
    private val bitmap: Bitmap,
    private val imageName: String,
    private val exportDialog: AppCompatDialog
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            val context = fragment.requireContext()
            fragment.shareAction(bitmap, imageName, CommonAppUtil.isPackageInstalled("com.instagram.android", context))
        } else {
            exportDialog.cancel()
            fragment.viewModel.navigateToSubscription()
        }
    }
}
