/*
 * Replaces the path info of calligraphy font metadata with a captured PathInfo and returns the
 * copy. The PathInfo is stored as given, not merged with the old one.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.PathInfo
import kotlin.jvm.internal.Lambda

internal class CalligraphyFontPathInfoUpdate(
    private val effectiveInfo: PathInfo,
) : Lambda<CalligraphyFontMetadata>(1), Function1<CalligraphyFontMetadata, CalligraphyFontMetadata> {
    override fun invoke(metadata: CalligraphyFontMetadata): CalligraphyFontMetadata = metadata.copy(pathInfo = effectiveInfo)
}
