package com.peltalia.leto.features.editor.presentation

/**
 * Replaces only assetName.
 */
internal class SettingViewSizeAssetName(private val value: String) : (EditorState) -> EditorState {
    override fun invoke(st: EditorState) = st.copy(assetName = value)
}
