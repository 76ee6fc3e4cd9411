/*
 * Callback that reports a static font being set on the render canvas.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import com.peltalia.leto.features.fonts.domain.model.StaticFontItem

interface OnTextRenderCanvasEventListener {
    fun onFontSet(font: StaticFontItem)
}
