/*
 * Error handler that drops any Throwable and does nothing.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

private object IgnoreBindError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
