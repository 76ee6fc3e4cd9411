/*
 * Callback for a tap on a static font item.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import com.peltalia.leto.features.fonts.domain.model.StaticFontItem

interface OnFontClickListener {
    fun onFontClicked(fontItem: StaticFontItem)
}
