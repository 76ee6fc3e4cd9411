/*
 * Sets a chosen text alignment on calligraphy font metadata: the constructor captures the
 * alignment, and each invoke returns a copy of the given metadata with only that field replaced.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import kotlin.jvm.internal.Lambda

internal class CalligraphyFontAlignmentUpdate(
    private val alignment: TextAlignment,
) : Lambda<CalligraphyFontMetadata>(1), Function1<CalligraphyFontMetadata, CalligraphyFontMetadata> {
    override fun invoke(metadata: CalligraphyFontMetadata): CalligraphyFontMetadata = metadata.copy(alignment = alignment)
}
