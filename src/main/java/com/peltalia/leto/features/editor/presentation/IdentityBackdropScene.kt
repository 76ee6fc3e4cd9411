/*
 * Returns the given scene unchanged, as a no-op scene transform.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal object IdentityBackdropScene : (Scene) -> Scene {
    override fun invoke(scene: Scene) = scene
}
