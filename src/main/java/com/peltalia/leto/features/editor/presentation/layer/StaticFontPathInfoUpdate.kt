/*
 * Replaces the path info of static font metadata with a captured PathInfo and returns the copy.
 * The PathInfo is stored as given, not merged with the old one.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.presentation.model.PathInfo
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import kotlin.jvm.internal.Lambda

internal class StaticFontPathInfoUpdate(
    private val effectiveInfo: PathInfo,
) : Lambda<StaticFontMetadata>(1), Function1<StaticFontMetadata, StaticFontMetadata> {
    override fun invoke(metadata: StaticFontMetadata): StaticFontMetadata = metadata.copy(pathInfo = effectiveInfo)
}
