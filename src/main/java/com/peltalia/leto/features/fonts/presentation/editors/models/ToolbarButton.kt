package com.peltalia.leto.features.fonts.presentation.editors.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Every field has a default, so ToolbarButton() has resource ids 0 and type NONE.
 */
data class ToolbarButton(
    @StringRes val nameRes: Int = 0,
    @DrawableRes val iconRes: Int = 0,
    val type: ToolType = ToolType.NONE,
)

/**
 * Property form of getAllToolBarItems() that the editors read.
 */
val allToolBarItems: List<ToolbarButton>
    get() = getAllToolBarItems()
