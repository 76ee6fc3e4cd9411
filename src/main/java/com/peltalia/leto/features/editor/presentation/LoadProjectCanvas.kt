/*
 * Ignores the incoming save result and fetches the current project's canvas, so it can follow a
 * save in a chain.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import io.reactivex.SingleSource

internal class LoadProjectCanvas(
    private val viewModel: EditorViewModel
) : (String) -> SingleSource<Scene> {
    override fun invoke(saveResult: String) =
        viewModel.projectEditInteractor.getProjectCanvas(viewModel.state.projectId)
}
