/*
 * Empty callback that BackdropClearHandler passes as its second handler when clearing the
 * backdrop.
 */
package com.peltalia.leto.features.editor.presentation

internal object BackdropClearNoOp : () -> Unit {
    override fun invoke() {
    }
}
