package com.peltalia.leto.features.editor.presentation.views

import android.view.View

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneCanvasSize
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

interface OnEditorContentViewAction {
    fun onObjectSelect(objectId: String? = null)

    fun onViewInteract(isViewActive: Boolean)
    fun onFocusChanged(isFocused: Boolean)

    fun onObjectUpdate(obj: SceneObject)
    fun onObjectEdit(obj: SceneObject)
    fun onObjectDelete(obj: SceneObject)

    fun onObjectDuplicate(obj: SceneObject)

    fun onObjectLockLayer(obj: SceneObject)
    fun onObjectLongPress(obj: SceneObject, layerView: View)

    /**
     * Snap methods default to doing nothing and reporting no snap on either axis, so implementers
     * without snapping can skip them.
     */
    fun hideSnapGuides() {}
    // Проверяет снап и возвращает его значения
    // Возвращает Pair(snapX, snapY) — null означает нет снапа
    fun checkSnapGuides(obj: SceneObject): Pair<Double?, Double?> = Pair(null, null)

    fun requestCanvasSize(): Pair<Int, Int>
    /** The scene's own canvas size, on which the exported image renders each layer. */
    fun requestSceneCanvasSize(): SceneCanvasSize?
    fun getProjectAssetPath(fileName: String? = null): String
}
