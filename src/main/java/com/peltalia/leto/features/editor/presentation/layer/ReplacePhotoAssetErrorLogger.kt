/*
 * Error handler for replacing a photo layer's asset: it writes the failing object's id and the
 * error message to the debug console, then records the throwable as a crash.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.utils.debugConsole
import com.peltalia.leto.utils.recordCrash

internal class ReplacePhotoAssetErrorLogger(
    private val currentObject: SceneObject,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        debugConsole("LAYER_REPLACE_ASSET error objectId=${currentObject.id} msg=${throwable.message}")
        recordCrash(throwable)
    }
}
