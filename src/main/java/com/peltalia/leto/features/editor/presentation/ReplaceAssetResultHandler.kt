/*
 * Final success step of asset replacement. It unpacks the object and scene pair, passes the
 * updated object to onObjectUpdated, logs completion, and requests a render only when a scene is
 * present.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.utils.debugConsole

private class ReplaceAssetResultHandler(
    private val onObjectUpdated: (SceneObject) -> Unit,
    private val objectId: String,
    private val requestRender: (Scene) -> Unit
) : (Pair<SceneObject, Scene?>) -> Unit {
    override fun invoke(updateResult: Pair<SceneObject, Scene?>) {
        val (updated, renderable) = updateResult
        onObjectUpdated.invoke(updated)
        debugConsole("REPLACE_ASSET done objectId=$objectId")
        // A null scene, as emitted when no full refresh was requested, skips rendering entirely.
        renderable?.let(requestRender)
    }
}
