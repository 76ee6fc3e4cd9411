/*
 * Persists the given scene as the current project's canvas; the next step in the upload chain
 * ignores the emitted string and only uses it to start the reload.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

import io.reactivex.SingleSource

internal class SaveRenderedTextLayerSaveCanvas(private val viewModel: EditorViewModel) : (Scene) -> SingleSource<out String> {
    override fun invoke(scene: Scene) =
        viewModel.projectEditInteractor.saveProjectCanvas(viewModel.state.projectId, scene)
}
