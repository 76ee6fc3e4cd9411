/*
 * Turns loaded content into the sticker list for a mask. It keeps only StickerItem entries and
 * puts favorites before the rest.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StickerItem

internal class LoadStickerPacksForMaskSuccess(private val callback: (List<StickerItem>) -> Unit, private val model: LayerEditorViewModel) : ((List<BaseContent>) -> Unit) {
    override fun invoke(items: List<BaseContent>) {
        val allStickers = items.filterIsInstance<StickerItem>()
        // Both lists keep input order, so for [a, favorite b, c] the callback gets [b, a, c].
        // isContentFavorite runs twice per sticker.
        val favorites = allStickers.filter { model.contentStorage.isContentFavorite(it) }
        val nonFavorites = allStickers.filter { !model.contentStorage.isContentFavorite(it) }
        callback(favorites + nonFavorites)
    }

}
