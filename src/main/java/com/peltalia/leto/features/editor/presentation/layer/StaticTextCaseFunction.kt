/*
 * Static-font counterpart: returns a copy of the metadata with textCase set to the value given at
 * construction.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.TextCase

internal class StaticTextCaseFunction(
    val textCase: TextCase
) : Function1<StaticFontMetadata, StaticFontMetadata> {
    override fun invoke(metadata: StaticFontMetadata): StaticFontMetadata {
        return metadata.copy(textCase = textCase)
    }
}
