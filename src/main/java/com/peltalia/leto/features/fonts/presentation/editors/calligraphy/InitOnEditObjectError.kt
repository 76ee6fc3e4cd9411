/*
 * Error handler that ignores the throwable it receives.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

internal object InitOnEditObjectError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
