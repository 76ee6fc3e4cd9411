/*
 * Scene-render error handler that ignores the throwable it receives.
 */
package com.peltalia.leto.features.editor.presentation

private object StartRenderOnError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = Unit
}
