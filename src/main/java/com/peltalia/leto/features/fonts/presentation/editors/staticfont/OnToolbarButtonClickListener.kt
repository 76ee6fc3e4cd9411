/*
 * Declares a single-method callback that receives the clicked ToolbarButton.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import com.peltalia.leto.features.fonts.presentation.editors.models.ToolbarButton

interface OnToolbarButtonClickListener {
    fun onToolbarbuttonClick(button: ToolbarButton)
}
