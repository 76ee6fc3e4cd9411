/*
 * Applies a captured letter spacing value to calligraphy font metadata, returning a copy whose
 * letterDistance is that value and whose other fields are kept.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import kotlin.jvm.internal.Lambda

internal class CalligraphyFontLetterSpacingUpdate(
    private val value: Int,
) : Lambda<CalligraphyFontMetadata>(1), Function1<CalligraphyFontMetadata, CalligraphyFontMetadata> {
    override fun invoke(metadata: CalligraphyFontMetadata): CalligraphyFontMetadata = metadata.copy(letterDistance = value)
}
