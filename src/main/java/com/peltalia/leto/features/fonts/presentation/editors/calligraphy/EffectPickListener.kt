/*
 * Applies a color effect picked in the sticker palette to the current calligraphy font, or removes
 * it on reset. Both paths get the font's metadata from the fragment's view model by font id. They
 * copy it with a new color field and write it back through updateMetadata, so the view model keeps
 * the stored state.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.graphics.BlendMode
import com.peltalia.leto.features.fonts.data.model.ModifierColor
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.features.fonts.domain.model.LinearColor
import com.peltalia.leto.features.fonts.presentation.model.OverlayColor
import com.peltalia.leto.features.stickers.presentation.effect.view.EffectItem
import com.peltalia.leto.features.stickers.presentation.effect.view.OnStickerPaletteResult

class EffectPickListener(private val fragment: CalligraphyEditorFragment) : OnStickerPaletteResult {
    override fun onEffectPicked(effectItem: EffectItem) {
        val font = fragment.calligraphyFont
        val metadata = fragment.viewModel.getMetadata(font.id)
        // Destructured by position: the first component is ignored, the second is used as the
        // blend mode and the third as the color.
        val (_, colorEffectType, color) = effectItem.effect
        // The color must be a ColorEffect or this cast throws; the blend mode likewise must be a
        // BlendMode.
        val colorEffect = color as ColorEffect
        // The custom color is read only when the color is also a LinearColor; any other
        // ColorEffect stores 0 beside its id.
        fragment.viewModel.updateMetadata(
            metadata.copy(
                color = OverlayColor(
                    blendMode = colorEffectType as BlendMode,
                    color = ModifierColor(
                        colorId = colorEffect.id,
                        customColor = (color as? LinearColor)?.color ?: 0
                    )
                )
            )
        )
    }

    /**
     * Clearing color removes the effect from this font's metadata.
     */
    override fun onEffectReset() {
        val font = fragment.calligraphyFont
        val metadata = fragment.viewModel.getMetadata(font.id)
        fragment.viewModel.updateMetadata(metadata.copy(color = null))
    }
}
