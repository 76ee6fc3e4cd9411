package com.peltalia.leto.features.editor.presentation.views

import com.peltalia.leto.features.editor.domain.models.AddUserObjectType
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen

/**
 * Интерфейс для вызова действий из листов и диалогов, вызываемых из верхнего слоя.
 */
interface OnLayerPickListener {
    /**
     * objectId defaults to null, so callers may leave it out.
     */
    fun openSlidePicker(contentType: TypeContentScreen, objectId: String? = null)
    fun openUserAddObject(type: AddUserObjectType)
    fun openSlideObjectEdit(obj: SceneObject)
}
