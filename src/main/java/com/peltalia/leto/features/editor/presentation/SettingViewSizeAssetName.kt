/*
 * State reducer that sets the editor's projectId from the supplied string value.
 */
package com.peltalia.leto.features.editor.presentation

/**
 * Replaces only projectId.
 */
internal class SettingViewSizeAssetName(private val value: String) : (EditorState) -> EditorState {
    override fun invoke(st: EditorState) = st.copy(projectId = value)
}
