/*
 * Callback for a tap on any font item, passed as BaseContent.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import com.peltalia.leto.features.fonts.domain.model.BaseContent

interface OnUnifiedFontClickListener {
    fun onFontClick(font: BaseContent)
}
