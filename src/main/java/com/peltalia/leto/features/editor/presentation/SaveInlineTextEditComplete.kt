/*
 * Completion callback for an inline text save that ignores the emitted Scene and only signals that
 * the save finished.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class SaveInlineTextEditComplete(private val onComplete: () -> Unit) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        onComplete()
    }
}
