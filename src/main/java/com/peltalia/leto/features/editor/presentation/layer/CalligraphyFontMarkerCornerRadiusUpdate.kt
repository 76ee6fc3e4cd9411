/*
 * Sets the marker corner radius of calligraphy font metadata to a captured percent. A missing
 * marker is first replaced by a default MarkerStyle, so the returned copy always has a marker.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.MarkerStyle
import kotlin.jvm.internal.Lambda

internal class CalligraphyFontMarkerCornerRadiusUpdate(
    private val percent: Int,
) : Lambda<CalligraphyFontMetadata>(1), Function1<CalligraphyFontMetadata, CalligraphyFontMetadata> {
    override fun invoke(meta: CalligraphyFontMetadata) = meta.copy(
        marker = (meta.marker ?: MarkerStyle()).copy(cornerRadius = percent),
    )
}
