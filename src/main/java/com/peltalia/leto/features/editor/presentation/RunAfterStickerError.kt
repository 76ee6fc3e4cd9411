/*
 * Error handler that drops the Throwable and runs onAfterResult, so that completion also runs on
 * failure.
 */
package com.peltalia.leto.features.editor.presentation

/** Вызывает [onAfterResult] и при ошибке.
 */
internal class RunAfterStickerError(
    private val onAfterResult: () -> Unit,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onAfterResult()
    }
}
