/*
 * Declares the callback that a calligraphy preview item uses to report a font tap.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views.item

import com.peltalia.leto.features.fonts.domain.model.TextFontItem

interface OnPreviewCalligraphyItemViewEventListener {
    fun onFontClicked(font: TextFontItem)
}
