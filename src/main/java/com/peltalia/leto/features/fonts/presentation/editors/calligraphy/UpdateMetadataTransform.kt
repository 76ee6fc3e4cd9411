/*
 * Editor state reducer that puts new font metadata into the state.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata

internal class UpdateMetadataTransform(
    private val metadata: CalligraphyFontMetadata,
) : (CalligraphyEditorState) -> CalligraphyEditorState {
    /**
     * copy replaces only metadata and keeps every other state field as it was.
     */
    override fun invoke(state: CalligraphyEditorState) = state.copy(metadata = metadata)
}
