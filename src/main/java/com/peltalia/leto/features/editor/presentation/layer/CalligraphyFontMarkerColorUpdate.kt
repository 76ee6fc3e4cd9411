/*
 * Sets the marker color of calligraphy font metadata to a captured color id and custom color int,
 * returning an updated copy. If the metadata has no marker yet, a default MarkerStyle is built
 * first, so the result never has a null marker.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.MarkerStyle
import kotlin.jvm.internal.Lambda

internal class CalligraphyFontMarkerColorUpdate(
    private val colorId: String,
    private val customColor: Int,
) : Lambda<CalligraphyFontMetadata>(1), Function1<CalligraphyFontMetadata, CalligraphyFontMetadata> {
    override fun invoke(meta: CalligraphyFontMetadata) = meta.copy(
        marker = (meta.marker ?: MarkerStyle()).copy(
            colorId = colorId,
            customColor = customColor,
        ),
    )
}
