/*
 * Callback that hands a tapped content item to its listener.
 */
package com.peltalia.leto.features.editor.presentation.layer.adapter.view

import com.peltalia.leto.features.fonts.domain.model.BaseContent

interface OnStickerPackClickListener {
    fun onStickerClick(content: BaseContent)
}
