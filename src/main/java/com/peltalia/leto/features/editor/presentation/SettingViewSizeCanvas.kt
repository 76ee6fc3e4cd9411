/*
 * State reducer that copies the scene's canvas size into editor state, storing height first and
 * width second.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class SettingViewSizeCanvas(private val scene: Scene) : (EditorState) -> EditorState {
    override fun invoke(st: EditorState) =
        st.copy(canvasSize = Pair(scene.canvasSize.height, scene.canvasSize.width))
}
