package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

/** Применяет к проекту пустое изменение с перерисовкой через [requestRender]
 *  и затем вызывает [onAfterResult].
 */
internal class EditAfterStickerSaved(
    private val viewModel: EditorViewModel,
    private val requestRender: (Scene) -> Unit,
    private val onAfterResult: () -> Unit,
) : (String) -> Unit {
    override fun invoke(result: String) {
        // The result string is unused. The scene is unchanged.
        viewModel.editProject(
            callback = IdentityScene,
            requestRender = requestRender
        )
        // This runs as soon as editProject returns and does not wait for requestRender.
        onAfterResult()
    }
}
