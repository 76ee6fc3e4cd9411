/*
 * Takes a rendered bitmap and asks the view model whether saving the calligraphy font is allowed,
 * passing the answer to PremiumSaveCallback.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.graphics.Bitmap

internal class SaveBitmapHandler(private val fragment: CalligraphyEditorFragment) : Function1<Bitmap, Unit> {
    override fun invoke(bm: Bitmap) {
        fragment.viewModel.checkSaveAction(fragment.calligraphyFont,
                PremiumSaveCallback(fragment, bm))
    }
}
