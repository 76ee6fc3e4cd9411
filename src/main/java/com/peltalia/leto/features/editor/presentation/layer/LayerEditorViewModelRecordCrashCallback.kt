/*
 * Wraps recordCrash as a (Throwable) -> Unit object, forwarding each throwable unchanged.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.utils.recordCrash

private object LayerEditorViewModelRecordCrashCallback : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        recordCrash(throwable)
    }
}
