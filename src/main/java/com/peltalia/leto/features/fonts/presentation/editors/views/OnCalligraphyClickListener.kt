/*
 * Callback for a tap on a calligraphy font item.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import com.peltalia.leto.features.fonts.domain.model.TextFontItem

interface OnCalligraphyClickListener {
    fun onFontClicked(fontItem: TextFontItem)
}
