/*
 * No-op callback for cases where the updated object from asset replacement needs no further
 * handling.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

private object ReplaceAssetIgnoreUpdate : (SceneObject) -> Unit {
    // Ignores the updated object.
    override fun invoke(updatedObj: SceneObject) {
    }
}
