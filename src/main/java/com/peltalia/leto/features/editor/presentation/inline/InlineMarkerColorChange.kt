/*
 * Returns a marker style with the given color id and custom color. If no style exists yet, it
 * starts from a default MarkerStyle.
 */
package com.peltalia.leto.features.editor.presentation.inline

import com.peltalia.leto.features.fonts.presentation.model.MarkerStyle

internal class InlineMarkerColorChange(
    private val colorId: String,
    private val customColor: Int
) : (MarkerStyle?) -> MarkerStyle {

    override fun invoke(style: MarkerStyle?): MarkerStyle {
        return (style ?: MarkerStyle()).copy(colorId = colorId, customColor = customColor)
    }
}
