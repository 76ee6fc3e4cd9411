/*
 * Callback for taps in the resolution list: a preset row, or the row that opens custom sizing.
 */
package com.peltalia.leto.features.editor.presentation.resize.adapter

import com.peltalia.leto.features.editor.domain.models.FrameProfile

interface OnResolutionClicked {
    fun onResolutionClick(frameSize: FrameProfile)
    fun onCustomPresetClick()
}
