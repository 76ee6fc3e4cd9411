/*
 * Error callback with an empty body, so any throwable it receives is dropped.
 */
package com.peltalia.leto.features.editor.presentation

internal object GroupTitleErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
