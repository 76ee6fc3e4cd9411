/*
 * Scene callback that ignores the scene passed to it.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

private object UpdateObjectNoop : (Scene) -> Unit {
    override fun invoke(scene: Scene) = Unit
}
