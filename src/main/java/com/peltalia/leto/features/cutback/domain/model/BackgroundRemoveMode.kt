package com.peltalia.leto.features.cutback.domain.model

// Набор поддерживаемых режимов CutBack для удаления фона.
enum class BackgroundRemoveMode {
    /**
     * A new value must also be handled in removeBackgroundAuto's exhaustive when.
     */
    HUMAN_BODY,
    OBJECT,
    MANUAL
}
