/*
 * State reducer that replaces the tag list with the one given at construction and leaves other
 * state untouched.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.domain.model.TagItem

internal class TagsApplied(
    private val tags: List<TagItem>,
) : (LayerEditorState) -> LayerEditorState {
    override fun invoke(state: LayerEditorState): LayerEditorState = state.copy(
        tags = tags,
    )
}
