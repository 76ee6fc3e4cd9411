package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.utils.recordCrash

//Запись краша при ошибке запроса шрифтов
internal object RequestFontsRecordCrash : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = e.recordCrash()
}
