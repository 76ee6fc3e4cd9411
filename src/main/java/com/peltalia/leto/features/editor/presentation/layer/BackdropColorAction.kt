/*
 * Click handler that turns a selected palette index into a color effect and applies it as the
 * layer backdrop through the fragment's view model.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.utils.AppSettings
import com.google.gson.Gson

internal class BackdropColorAction(
    val fragment: LayerEditorFragment
) : Function1<Int, Unit> {
    override fun invoke(selectedIndex: Int) {
        val color = ColorPallet.findUserColorAndSave(
            selectedIndex,
            AppSettings(fragment.requireContext(), Gson())
        )
        // The cast throws ClassCastException if the returned color is not a ColorEffect.
        this.fragment.viewModel.setBackdropFromColor(color as ColorEffect)
    }
}
