/*
 * Error callback that receives any throwable and silently discards it.
 */
package com.peltalia.leto.features.editor.presentation

private object IgnoreOpenCropError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) { }
}
