/*
 * Error callback that drops inline text errors with no other effect.
 */
package com.peltalia.leto.features.editor.presentation

internal object IgnoreInlineTextError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
