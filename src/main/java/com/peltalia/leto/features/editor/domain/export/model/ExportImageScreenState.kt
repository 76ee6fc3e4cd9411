/*
 * The export screen's states. None of them stands for success.
 */
package com.peltalia.leto.features.editor.domain.export.model

enum class ExportImageScreenState {
    IDLE,
    LOADING,
    ERROR
}
