/*
 * Callback interface reporting a tapped sticker with its content.
 */
package com.peltalia.leto.features.fonts.presentation.views

import com.peltalia.leto.features.fonts.domain.model.BaseContent

interface StickerClickListener {
    fun onStickerClick(content: BaseContent)
}
