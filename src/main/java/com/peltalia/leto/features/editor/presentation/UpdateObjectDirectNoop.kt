/*
 * Scene callback that does nothing with the scene it receives.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

private object UpdateObjectDirectNoop : (Scene) -> Unit {
    override fun invoke(scene: Scene) = Unit
}
