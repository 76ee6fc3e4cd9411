/*
 * Builds the follow-up step after an asset replacement. With a full refresh requested, it loads
 * the project canvas for the view model's current project id and pairs it with the updated object.
 * Otherwise it emits the object paired with null.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import io.reactivex.Single
import io.reactivex.SingleSource

private class ReplaceAssetRefreshSource(
    private val requestFullSceneRefresh: Boolean,
    private val viewModel: EditorViewModel,
    private val updatedObj: SceneObject
) : (String) -> SingleSource<out Pair<SceneObject, Scene?>> {
    /**
     * The assetPath argument is never read.
     */
    override fun invoke(assetPath: String): SingleSource<out Pair<SceneObject, Scene?>> {
        return if (requestFullSceneRefresh) {
            viewModel.projectEditInteractor.getProjectCanvas(viewModel.state.projectId)
                .map { updatedObj to it }
        } else {
            Single.just(updatedObj to null)
        }
    }
}
