package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata

/**
 * Holds no state, so one shared instance can serve every caller as a metadata transform.
 */
internal object MarkerResetFunction : Function1<CalligraphyFontMetadata, CalligraphyFontMetadata> {
    // Drops the marker and keeps every other setting
    override fun invoke(metadata: CalligraphyFontMetadata): CalligraphyFontMetadata {
        return metadata.copy(marker = null)
    }
}
