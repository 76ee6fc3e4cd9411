/*
 * Removes the marker from static font metadata by returning a copy with marker set to null. It
 * captures no state, so one shared object serves every call.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import kotlin.jvm.internal.Lambda

internal object StaticFontMarkerResetUpdate :
    Lambda<StaticFontMetadata>(1), Function1<StaticFontMetadata, StaticFontMetadata> {
    override fun invoke(metadata: StaticFontMetadata): StaticFontMetadata = metadata.copy(marker = null)
}
