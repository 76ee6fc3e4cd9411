/*
 * Wraps recordCrash in a (Throwable) -> Unit object that forwards every throwable it receives.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.utils.recordCrash

private object LayerEditorViewModelCalligraphyRecolorCrashHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        recordCrash(throwable)
    }
}
