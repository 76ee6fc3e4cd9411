/*
 * Looks up the first layer in a scene whose id equals objectId and calls onResult with it, or with
 * null when none matches, so onResult runs once per scene.
 */
package com.peltalia.leto.features.editor.presentation

internal class SceneObjectFinder(
    private val onResult: (com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject?) -> Unit,
    private val objectId: String
) : (com.peltalia.leto.features.editor.domain.models.project.scene.Scene) -> Unit {
    override fun invoke(scene: com.peltalia.leto.features.editor.domain.models.project.scene.Scene) {
        onResult(scene.layers.find { it.id == objectId })
    }
}
