/*
 * Hands each scene it receives straight to the fragment's renderObjects, unlike the posted
 * variants that wait 50 ms.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class ObjectDeleteRenderer(
    private val fragment: EditorFragment
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        fragment.renderObjects(scene)
    }
}
