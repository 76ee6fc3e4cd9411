/*
 * Returns a copy of static font metadata whose lineDistance is the captured value, with every
 * other field kept.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import kotlin.jvm.internal.Lambda

internal class StaticFontLineSpacingUpdate(
    private val value: Int,
) : Lambda<StaticFontMetadata>(1), Function1<StaticFontMetadata, StaticFontMetadata> {
    override fun invoke(metadata: StaticFontMetadata): StaticFontMetadata = metadata.copy(lineDistance = value)
}
