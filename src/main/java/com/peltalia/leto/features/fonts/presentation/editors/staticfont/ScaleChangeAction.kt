/*
 * Applies a new user scale to the render view immediately, then stores the same value as the font
 * size in the current font's metadata.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import com.peltalia.leto.databinding.FragmentStaticFontEditorBinding

internal class ScaleChangeAction(
    private val binding: FragmentStaticFontEditorBinding,
    private val fragment: StaticFontEditorFragment
) : (Float) -> Unit {
    override fun invoke(scale: Float) {
        binding.stRender.setUserScale(scale)
        val metadata = fragment.viewModel.getMetadata(fragment.currentFontId())
        fragment.viewModel.updateMetadata(metadata.copy(fontSize = scale))
    }
}
