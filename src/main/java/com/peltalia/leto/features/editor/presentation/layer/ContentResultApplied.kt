/*
 * State reducer that stores a search request together with the content list found for it, so both
 * are replaced in one copy.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.domain.model.BaseContent

internal class ContentResultApplied(
    private val searchRequest: SearchRequest,
    private val contentResult: List<BaseContent>,
) : (LayerEditorState) -> LayerEditorState {
    override fun invoke(state: LayerEditorState): LayerEditorState = state.copy(
        searchRequest = searchRequest,
        contentResult = contentResult,
    )
}
