/*
 * Render canvas listener that asks the sticker palette view to refresh its image each time a font
 * is set; the font argument itself is not used.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.presentation.editors.views.OnTextRenderCanvasEventListener
import com.peltalia.leto.features.stickers.presentation.effect.view.StickerPalleteView

class FontSetImageUpdater(private val view: StickerPalleteView) : OnTextRenderCanvasEventListener {
    override fun onFontSet(font: StaticFontItem) {
        view.updateImage()
    }
}
