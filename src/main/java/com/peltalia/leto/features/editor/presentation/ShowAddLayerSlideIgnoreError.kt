package com.peltalia.leto.features.editor.presentation

/** Ошибку просто игнорируем и ничего не показываем. */
internal object ShowAddLayerSlideIgnoreError : (Throwable) -> Unit {
    /**
     * Errors are swallowed and no error is shown.
     */
    override fun invoke(throwable: Throwable) { }
}
