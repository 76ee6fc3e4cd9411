/*
 * Sets the marker color id and custom color int on static font metadata. A null marker is first
 * replaced by a default MarkerStyle, so the returned copy always carries a marker.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.presentation.model.MarkerStyle
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import kotlin.jvm.internal.Lambda

internal class StaticFontMarkerColorUpdate(
    private val colorId: String,
    private val customColor: Int,
) : Lambda<StaticFontMetadata>(1), Function1<StaticFontMetadata, StaticFontMetadata> {
    override fun invoke(meta: StaticFontMetadata) = meta.copy(
        marker = (meta.marker ?: MarkerStyle()).copy(
            colorId = colorId,
            customColor = customColor,
        ),
    )
}
