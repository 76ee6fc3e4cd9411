/*
 * Lists the four history edit modes, NONE, FORWARD, BACKWARD and BOTH, with no data or behavior
 * attached.
 */
package com.peltalia.leto.features.editor.domain.models.project.history

enum class HistoryEditMode {
    NONE,
    FORWARD,
    BACKWARD,
    BOTH
}
