/*
 * Navigates back to the editor for the current project, passing EditorParams with true and
 * EditorModifiedOptions.LAYER. The String argument is ignored, so it can serve as the success
 * handler for a chain that emits a String.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.editor.domain.models.EditorModifiedOptions
import com.peltalia.leto.features.editor.presentation.EditorParams
import com.peltalia.leto.features.editor.presentation.EditorScreen

/** Returns to the editor, marking the layer as modified. */
private class ReturnToLayerEditor(
    private val viewModel: CalligraphyEditorViewModel
) : (String) -> Unit {
    override fun invoke(string: String) {
        viewModel.backTo(
            EditorScreen(
                EditorParams(
                    viewModel.state.operation.projectId,
                    true,
                    EditorModifiedOptions.LAYER
                )
            )
        )
    }
}
