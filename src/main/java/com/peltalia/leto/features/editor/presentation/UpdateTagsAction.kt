/*
 * Returns a copy of the editor state whose whole tag list is replaced by the given tags.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.fonts.domain.model.TagItem

private class UpdateTagsAction(
    private val tags: List<TagItem>
) : (EditorState) -> EditorState {
    override fun invoke(state: EditorState) = state.copy(tags = tags)
}
