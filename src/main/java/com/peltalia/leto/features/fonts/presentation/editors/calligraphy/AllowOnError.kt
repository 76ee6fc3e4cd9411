package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

//Обработчик при ошибке получения сцены (всегда разрешаем)
internal class AllowOnError(private val onAllowed: () -> Unit) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = onAllowed()
}
