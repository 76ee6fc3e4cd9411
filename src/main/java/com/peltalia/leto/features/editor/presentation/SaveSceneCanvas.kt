/*
 * Saves the given scene as the current project's canvas and yields the save's string result, which
 * LoadProjectCanvas can take next.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import io.reactivex.SingleSource

internal class SaveSceneCanvas(
    private val viewModel: EditorViewModel
) : (Scene) -> SingleSource<String> {
    override fun invoke(newCanvas: Scene) =
        viewModel.projectEditInteractor.saveProjectCanvas(viewModel.state.projectId, newCanvas)
}
