/*
 * Returns a copy of calligraphy font metadata with textCase set to the value given at
 * construction, leaving the other fields as copy keeps them.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextCase

internal class CalligraphyTextCaseFunction(
    val textCase: TextCase
) : Function1<CalligraphyFontMetadata, CalligraphyFontMetadata> {
    override fun invoke(metadata: CalligraphyFontMetadata): CalligraphyFontMetadata {
        return metadata.copy(textCase = textCase)
    }
}
