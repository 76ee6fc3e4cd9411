/*
 * Keeps the font picker's selection in step with the render canvas: whenever the canvas reports
 * that a font was set, that font is marked as selected in the picker.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.presentation.editors.views.OnTextRenderCanvasEventListener
import com.peltalia.leto.features.fonts.presentation.editors.views.UnifiedFontPickerView

class FontPickerFontListener(private val picker: UnifiedFontPickerView) : OnTextRenderCanvasEventListener {
    override fun onFontSet(font: StaticFontItem) {
        picker.setSelectedFont(font as BaseContent)
    }
}
