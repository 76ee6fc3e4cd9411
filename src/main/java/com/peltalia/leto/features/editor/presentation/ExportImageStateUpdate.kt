/*
 * State reducer that copies the editor state with showAboutAuthorDialog set to the given flag,
 * leaving the other fields unchanged.
 */
package com.peltalia.leto.features.editor.presentation

internal class ExportImageStateUpdate(
    private val showAuthorDialog: Boolean
) : (EditorState) -> EditorState {
    override fun invoke(s: EditorState) = s.copy(showAboutAuthorDialog = showAuthorDialog)
}
