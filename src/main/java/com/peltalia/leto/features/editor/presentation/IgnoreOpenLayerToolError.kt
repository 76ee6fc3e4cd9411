/*
 * Error callback that accepts a throwable and does nothing with it.
 */
package com.peltalia.leto.features.editor.presentation

private object IgnoreOpenLayerToolError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) { }
}
