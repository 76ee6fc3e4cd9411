/*
 * Long-press callback that opens the fragment's layer action menu for the given scene object,
 * anchored to the view fixed at construction.
 */
package com.peltalia.leto.features.editor.presentation

import android.view.View
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

internal class LayerLongPressHandler(
    private val fragment: EditorFragment,
    private val anchor: View,
) : (SceneObject?) -> Unit {
    override fun invoke(sceneObject: SceneObject?) {
        // With a null scene object the handler returns at once and no menu is shown.
        val target = sceneObject ?: return
        fragment.showLayerActionMenu(target, anchor)
    }
}
