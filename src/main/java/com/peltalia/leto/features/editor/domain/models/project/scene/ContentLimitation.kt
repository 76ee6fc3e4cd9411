package com.peltalia.leto.features.editor.domain.models.project.scene

/**
 * Уровень доступности пакета
 */
enum class ContentLimitation {
    /**
     * FREE is the limitation ContentPackageInfo gets when none is given.
     */
    FREE,      // Бесплатный
    PREMIUM    // Премиум
}
