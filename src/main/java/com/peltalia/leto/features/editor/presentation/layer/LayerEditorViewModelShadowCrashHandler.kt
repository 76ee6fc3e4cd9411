package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.utils.recordCrash

/**
 * A (Throwable) -> Unit object that forwards every throwable to recordCrash.
 */
private object LayerEditorViewModelShadowCrashHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        recordCrash(throwable)
    }
}
