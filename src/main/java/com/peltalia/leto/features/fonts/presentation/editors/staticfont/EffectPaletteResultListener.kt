/*
 * Receives picks from the sticker effect palette and applies them to the current font's metadata
 * as an overlay color, or clears that color on reset. Both paths then make the render view
 * remeasure and redraw so the change appears.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import com.peltalia.leto.databinding.FragmentStaticFontEditorBinding
import com.peltalia.leto.features.fonts.data.model.ModifierColor
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.fonts.presentation.model.OverlayColor
import com.peltalia.leto.features.stickers.presentation.effect.view.EffectItem
import com.peltalia.leto.features.stickers.presentation.effect.view.OnStickerPaletteResult

class EffectPaletteResultListener(
    private val fragment: StaticFontEditorFragment,
    private val binding: FragmentStaticFontEditorBinding
) : OnStickerPaletteResult {
    override fun onEffectPicked(item: EffectItem) {
        val metadata = fragment.viewModel.getMetadata(fragment.currentFontId())
        // The effect triple's second element becomes the overlay's first argument, and the third
        // element is the color effect itself.
        val colorEffect: ColorEffect = item.effect.third
        // Only a LinearColor carries a color value; any other effect type is stored with its id
        // and a color of 0.
        fragment.viewModel.updateMetadata(metadata.copy(color = OverlayColor(item.effect.second, ModifierColor(colorEffect.id, if (colorEffect is LinearColor) (colorEffect.color) else 0))))
        binding.stRender.requestLayout()
        binding.stRender.invalidate()
    }

    override fun onEffectReset() {
        val metadata = fragment.viewModel.getMetadata(fragment.currentFontId())
        // Setting color to null removes the overlay entirely rather than storing an empty one.
        fragment.viewModel.updateMetadata(metadata.copy(color = null))
        binding.stRender.requestLayout()
        binding.stRender.invalidate()
    }
}
