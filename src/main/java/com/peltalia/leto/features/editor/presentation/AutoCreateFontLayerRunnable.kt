/*
 * When run from a post, renders the stored scene and then opens the object editor for the stored
 * object's id.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

class AutoCreateFontLayerRunnable(
    private val fragment: EditorFragment,
    private val scene: Scene,
    private val newObject: SceneObject
) : Runnable {
    override fun run() {
        // Does nothing if the fragment is detached or its view is gone by the time the post runs.
        if (fragment.isAdded && fragment.view != null) {
            fragment.renderObjects(scene)
            fragment.openObjectEditorById(newObject.id)
        }
    }
}
