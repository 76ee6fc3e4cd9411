/*
 * Sets the marker corner radius percent, creating a default MarkerStyle first when the current
 * style is null.
 */
package com.peltalia.leto.features.editor.presentation.inline

import com.peltalia.leto.features.fonts.presentation.model.MarkerStyle

internal class InlineMarkerCornerRadius(private val percent: Int) : (MarkerStyle?) -> MarkerStyle {

    override fun invoke(style: MarkerStyle?): MarkerStyle {
        return (style ?: MarkerStyle()).copy(cornerRadiusPercent = percent)
    }
}
