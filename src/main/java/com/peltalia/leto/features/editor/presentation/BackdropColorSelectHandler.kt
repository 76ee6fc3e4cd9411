/*
 * Applies a color chosen from the backdrop palette to the backdrop through the view model. It
 * passes a new BackdropColorSceneRenderer so the fragment's objects are redrawn from the resulting
 * scene.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.fonts.domain.model.ColorEffect

internal class BackdropColorSelectHandler(private val fragment: EditorFragment) : (ColorEffect) -> Unit {
    override fun invoke(colorEffect: ColorEffect) {
        fragment.viewModel.applyBackdropFromColor(colorEffect, BackdropColorSceneRenderer(fragment))
    }
}
