/*
 * Declares the callback for reporting a tap on a static font preview item.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views.item

import com.peltalia.leto.features.fonts.domain.model.StaticFontItem

interface OnPreviewStaticFontItemViewEventListener {
    fun onFontClicked(font: StaticFontItem)
}
