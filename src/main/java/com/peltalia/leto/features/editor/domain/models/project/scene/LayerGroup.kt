/*
 * Stores one layer group's title, state flags and ordered member layer ids; buildDisplayTree reads
 * memberIds and isExpanded.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

import java.util.UUID

data class LayerGroup(
    val id: String = UUID.randomUUID().toString(),
    val title: String = "Группа",
    val isExpanded: Boolean = true,
    val isLocked: Boolean = false,
    val isHidden: Boolean = false,
    val isLinked: Boolean = false,
    val memberIds: List<String> = emptyList()
)
