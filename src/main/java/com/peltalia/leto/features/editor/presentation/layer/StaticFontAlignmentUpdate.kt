/*
 * Sets a captured text alignment on static font metadata, returning a copy with only the alignment
 * replaced; it mirrors the calligraphy alignment update for static fonts.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import kotlin.jvm.internal.Lambda

internal class StaticFontAlignmentUpdate(
    private val alignment: TextAlignment,
) : Lambda<StaticFontMetadata>(1), Function1<StaticFontMetadata, StaticFontMetadata> {
    override fun invoke(metadata: StaticFontMetadata): StaticFontMetadata = metadata.copy(alignment = alignment)
}
