/*
 * Takes the raw ARGB int picked by the eyedropper and applies it as the backdrop, redrawing the
 * fragment's objects from the resulting scene.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.fonts.domain.model.ColorPallet
import com.peltalia.leto.utils.AppSettings
import com.google.gson.Gson

internal class BackdropEyedropperColorHandler(private val fragment: EditorFragment) : (Int) -> Unit {
    override fun invoke(color: Int) {
        // ColorPallet.findUserColorAndSave maps the int to a ColorEffect, given AppSettings built
        // on the fragment's context.
        val colorEffect = ColorPallet.findUserColorAndSave(color, AppSettings(fragment.requireContext(), Gson()))
        fragment.viewModel.applyBackdropFromColor(colorEffect, BackdropEyedropperSceneRenderer(fragment))
    }
}
