package com.peltalia.leto.features.editor.presentation

/** Пустой обработчик ошибки: ошибка удаления игнорируется. */
internal object IgnoreDeleteObjectError : (Throwable) -> Unit {
    /**
     * The error is dropped, and no callback follows.
     */
    override fun invoke(error: Throwable) {}
}
