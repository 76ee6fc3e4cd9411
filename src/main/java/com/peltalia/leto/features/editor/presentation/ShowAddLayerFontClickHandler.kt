/*
 * Handles a newly added object: records its id as the pending inline draft, re-renders the scene,
 * then opens that object's editor after a 50 ms delay.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

internal class ShowAddLayerFontClickHandler(
    private val fragment: EditorFragment
) : (SceneObject) -> Unit {
    override fun invoke(newObject: SceneObject) {
        fragment.pendingInlineDraftObjectId = newObject.id
        (fragment.viewModel as EditorViewModel).startRender { scene ->
            if (!fragment.isAdded || fragment.view == null) return@startRender
            fragment.binding.rootCanvas.postDelayed(
                {
                    // Checked again when the delayed task runs, since the fragment may be detached
                    // or its view destroyed during the delay.
                    if (!fragment.isAdded || fragment.view == null) return@postDelayed
                    fragment.renderObjects(scene)
                    fragment.openObjectEditorById(newObject.id)
                },
                50L
            )
        }
    }
}
