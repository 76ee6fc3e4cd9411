/*
 * Finishes the save check: saves the captured bitmap when allowed, otherwise opens the
 * subscription screen.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import android.graphics.Bitmap

internal class SaveDecisionLambda(private val fragment: StaticFontEditorFragment, private val bm: Bitmap) : Function1<Boolean, Unit> {
    override fun invoke(canSave: Boolean) {
        if (canSave) fragment.saveAction(bitmap = bm)
        else fragment.viewModel.navigateToSubscription()
    }
}
