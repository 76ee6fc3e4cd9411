/*
 * Callback for a tapped static font whose content is ready.
 */
package com.peltalia.leto.features.fonts.presentation.views

import com.peltalia.leto.features.fonts.domain.model.BaseContent

interface StaticFontClickListener {
    fun onFontClick(content: BaseContent)
}
