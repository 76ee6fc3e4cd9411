package com.peltalia.leto.features.utils.view

import android.graphics.Typeface

/**
 * A sealed set of row kinds, so a when over LetoMenuItem can cover every case without an else
 * branch.
 */
sealed class LetoMenuItem {

    /** A standard tappable row. */
    data class Item(
        val iconRes: Int,
        val labelRes: Int,
        val onClick: () -> Unit,
    ) : LetoMenuItem()

    /** A selectable row with a text label. */
    data class SelectableItem(
        val labelText: String,
        val isSelected: Boolean,
        val iconRes: Int,
        /** Optional typeface for the label; null keeps the default font. */
        val labelTypeface: Typeface?,
        val onClick: () -> Unit,
    ) : LetoMenuItem()

    /** An expandable row with child items. */
    data class ExpandableSection(
        val iconRes: Int,
        val labelRes: Int,
        val items: List<ExpandableChild>,
    ) : LetoMenuItem()

    /** A labelled grid of toggle buttons. */
    data class ButtonGrid(
        val label: String,
        val buttons: List<GridButton>,
        val columns: Int = 3,
    ) : LetoMenuItem()

    /** A row of action buttons. */
    data class ActionRow(
        val buttons: List<ActionButton>,
    ) : LetoMenuItem()

    /** A single destructive-style row. */
    data class DestructiveItem(
        val iconRes: Int,
        val labelRes: Int,
        val onClick: () -> Unit,
    ) : LetoMenuItem()

    /** A separator between items. */
    object Divider : LetoMenuItem()
}
