/*
 * Describes one overlay tool cell: its type, tap handler and optional overrides of the type's
 * defaults.
 */
package com.peltalia.leto.features.editor.presentation.views

data class OverlayToolAction(
    val type: OverlayToolType,
    val handler: () -> Unit,
    val iconOverride: Int? = null,
    val labelOverride: Int? = null,
    val tintOverride: Boolean? = null,
    val isActive: Boolean = false,
)
