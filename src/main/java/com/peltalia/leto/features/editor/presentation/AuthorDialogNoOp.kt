/*
 * Callback that does nothing when invoked, for any caller needing a () -> Unit.
 */
package com.peltalia.leto.features.editor.presentation

internal object AuthorDialogNoOp : () -> Unit {
    override fun invoke() {
    }
}
