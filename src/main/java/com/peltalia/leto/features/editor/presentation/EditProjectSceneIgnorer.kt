/*
 * Scene callback whose body is empty, so any scene passed to it is ignored.
 */
package com.peltalia.leto.features.editor.presentation

internal object EditProjectSceneIgnorer : (com.peltalia.leto.features.editor.domain.models.project.scene.Scene) -> Unit {
    override fun invoke(scene: com.peltalia.leto.features.editor.domain.models.project.scene.Scene) {
    }
}
