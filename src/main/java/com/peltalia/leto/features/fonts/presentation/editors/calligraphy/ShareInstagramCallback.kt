/*
 * Acts on a permission result for sharing to Instagram: if allowed, shares the bitmap and passes
 * whether the Instagram package is installed; if not, cancels the export dialog and opens the
 * subscription screen.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatDialog
import com.peltalia.leto.utils.CommonAppUtil

internal class ShareInstagramCallback(private val fragment: CalligraphyEditorFragment, private val bitmap: Bitmap, private val imageName: String, private val exportDialog: AppCompatDialog) : Function1<Boolean, Unit> {
    override fun invoke(isAllow: Boolean) {
        if (isAllow) {
            val context = fragment.requireContext()
            // The installed check is run at the moment of sharing, with the fragment's context,
            // for that one package name.
            fragment.shareAction(bitmap, imageName, CommonAppUtil.isPackageInstalled("com.instagram.android", context))
        } else {
            exportDialog.cancel()
            fragment.viewModel.navigateToSubscription()
        }
    }
}
