/*
 * Wraps recordCrash in a reusable (Throwable) -> Unit object that passes each throwable straight
 * through.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.utils.recordCrash

private object LayerEditorViewModelCalligraphyMetadataCrashHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        recordCrash(throwable)
    }
}
