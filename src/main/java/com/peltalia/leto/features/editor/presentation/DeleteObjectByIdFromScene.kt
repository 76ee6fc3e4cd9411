package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

/**
 * Разрешает [objectId] в актуальный экземпляр слоя **свежей** сцены
 * (берётся в момент исполнения) и при совпадении удаляет
 * через [EditorViewModel.deleteObject]; иначе ничего не делает.
 */
internal class DeleteObjectByIdFromScene(
    private val objectId: String?,
    private val viewModel: EditorViewModel,
    private val requestRender: (Scene) -> Unit,
) : (Scene) -> Unit {

    override fun invoke(scene: Scene) {
        // The lookup runs on the scene passed in now, not on one captured earlier.
        val freshObj: SceneObject? = scene.layers.firstOrNull { it.id == objectId }
        // Both checks are needed, because a null objectId could otherwise match a layer whose id
        // is null.
        if (objectId != null && freshObj != null) {
            viewModel.deleteObject(freshObj, requestRender)
        }
    }
}
