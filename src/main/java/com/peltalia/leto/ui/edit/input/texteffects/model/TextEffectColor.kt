/*
 * Selectable color entry; each instance gets a fresh random UUID string id by default.
 */
package com.peltalia.leto.ui.edit.input.texteffects.model

import java.util.UUID

data class TextEffectColor(
    var color: Any? = null,
    var clearColor: Int = 0,
    var colorId: String = UUID.randomUUID().toString(),
    var isSelected: Boolean = false
)
