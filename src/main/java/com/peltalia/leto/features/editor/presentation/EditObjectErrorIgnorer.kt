/*
 * Error callback whose body is empty, so any throwable passed in is discarded.
 */
package com.peltalia.leto.features.editor.presentation

internal object EditObjectErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
