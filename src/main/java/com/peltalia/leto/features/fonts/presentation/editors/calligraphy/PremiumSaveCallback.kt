/*
 * Acts on a save permission result: saves the bitmap if allowed; otherwise opens the subscription
 * screen, with no dialog to close.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.graphics.Bitmap

internal class PremiumSaveCallback(private val fragment: CalligraphyEditorFragment, private val bitmap: Bitmap) : Function1<Boolean, Unit> {
    override fun invoke(isAllow: Boolean) {
        if (isAllow) fragment.saveAction(bitmap)
        else fragment.viewModel.navigateToSubscription()
    }
}
