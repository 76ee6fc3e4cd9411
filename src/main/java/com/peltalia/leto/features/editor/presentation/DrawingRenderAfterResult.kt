/*
 * On success, ignores the result string and passes an identity edit and the render callback to the
 * view model's project edit, then runs the after-result callback.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class DrawingRenderAfterResult(
    private val model: EditorViewModel,
    private val requestRender: (Scene) -> Unit,
    private val onAfterResult: () -> Unit
) : (String) -> Unit {
    override fun invoke(result: String) {
        model.editProject(DrawingSceneIdentity, requestRender)
        onAfterResult.invoke()
    }
}
