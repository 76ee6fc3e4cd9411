/*
 * Ignores the save result string and reloads the project's canvas, so the chain ends with the
 * scene as it was stored.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

import io.reactivex.SingleSource

internal class SaveRenderedTextLayerLoadCanvas(private val viewModel: EditorViewModel) : (String) -> SingleSource<out Scene> {
    override fun invoke(saveResult: String) =
        viewModel.projectEditInteractor.getProjectCanvas(viewModel.state.projectId)
}
