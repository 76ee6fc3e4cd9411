/*
 * A (Throwable) -> Unit object that hands each throwable to recordCrash.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.utils.recordCrash

private object LayerEditorViewModelNoiseCrashHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        recordCrash(throwable)
    }
}
