/*
 * Ignores the processed scene and only writes an objectProcessed message through the debug error
 * console helper.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.utils.debugConsoleError

internal object LogProcessedObject : (Scene) -> Unit {
    override fun invoke(processedScene: Scene) = debugConsoleError("objectProcessed")
}
