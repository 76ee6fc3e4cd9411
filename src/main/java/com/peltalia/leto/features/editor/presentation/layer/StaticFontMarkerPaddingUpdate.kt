/*
 * Sets the marker padding of static font metadata to a captured percent. A missing marker is first
 * replaced by a default MarkerStyle, so the returned copy always has one.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.presentation.model.MarkerStyle
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import kotlin.jvm.internal.Lambda

internal class StaticFontMarkerPaddingUpdate(
    private val percent: Int,
) : Lambda<StaticFontMetadata>(1), Function1<StaticFontMetadata, StaticFontMetadata> {
    override fun invoke(meta: StaticFontMetadata) = meta.copy(
        marker = (meta.marker ?: MarkerStyle()).copy(padding = percent),
    )
}
