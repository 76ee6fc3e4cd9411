/*
 * Enumerates the photo filter kinds that a PhotoFilterStyle can select, and flags which of them
 * are editable.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

enum class PhotoFilterType {
    NONE,
    NOIR,
    VIGNETTE,
    SHARPEN,

    SEPIA,
    BLOOM,
    GLOOM,
    VIBRANCE,

    TRANSFER,
    INSTANT,
    MONO,
    PROCESS,

    POSTER,
    EDGES;

    val isEditable: Boolean
        get() = when (this) {
            // NONE and five other members report false; the remaining eight, such as SEPIA or
            // EDGES, report true.
            NONE, NOIR, TRANSFER, INSTANT, MONO, PROCESS -> false
            else -> true
        }
}
