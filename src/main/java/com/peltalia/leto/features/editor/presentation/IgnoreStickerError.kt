package com.peltalia.leto.features.editor.presentation

/** Пустой обработчик ошибки: ошибка игнорируется.
 */
internal object IgnoreStickerError : (Throwable) -> Unit {
    /**
     * The error is dropped on purpose. No retry, log or callback follows.
     */
    override fun invoke(error: Throwable) {}
}
