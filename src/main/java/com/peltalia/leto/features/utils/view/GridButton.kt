/*
 * Describes one button of a menu button grid: its icon, selection flag and tap callback.
 */
package com.peltalia.leto.features.utils.view

data class GridButton(
    val iconRes: Int,
    val isSelected: Boolean = false,
    val onClick: () -> Unit,
)
