package com.peltalia.leto.features.editor.domain.models.project.scene

import android.content.Context

data class ContentPackageInfo(
    // Тип объекта, в котором он используется
    val objectType: SceneObjectType = SceneObjectType.EMPTY,
    // Локальное название на русском языке
    val localName: String,
    // Название на английском языке (для мультиязычности)
    val localNameEn: String? = "",
    // Полное название (имя) пакета, пример "package_20251231_101010"
    val packageId: String,
    // Позиция в списке
    val contentPosition: Int = 0,
    // Полное название(имя) файла пакета, пример "package_20251231_101010.global"
    val packageAssetName: String,
    // Уровень доступности пакета
    val limitation: ContentLimitation = ContentLimitation.FREE
) {
    /**
     * Получить название на текущем языке
     */
    fun getDisplayName(context: Context): String {
        // Only the first, preferred locale counts. Configuration.getLocales needs API 24 or
        // higher.
        val currentLocale = context.resources.configuration.locales[0]
        return when {
            // Any language other than Russian prefers localNameEn.
            currentLocale.language == "ru" -> localName
            // A null or blank English name falls back to localName, as the default does.
            localNameEn != null -> localNameEn.ifBlank { localName }
            else -> localName
        }
    }
}
