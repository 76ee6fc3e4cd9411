/*
 * Copies the metadata of a calligraphy font scene object into the editor state.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent

internal class FontMetadataUpdate(private val objData: SceneObjectContent) : (CalligraphyEditorState) -> CalligraphyEditorState {
    /**
     * Any other content type makes the cast throw ClassCastException.
     */
    override fun invoke(state: CalligraphyEditorState) =
        state.copy(metadata = (objData as SceneObjectContent.CalligraphyFont).metadata)
}
