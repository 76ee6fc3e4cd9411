package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import com.peltalia.leto.features.editor.domain.models.project.scene.ShadowStyle
import com.peltalia.leto.features.editor.presentation.views.SliderToolView
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolType

/**
 * Opens a 0–25 slider for shadow intensity. The first argument is ignored, and the style is not
 * passed on.
 */
internal class ShadowStyleSliderHandler(
    private val fragment: StaticFontEditorFragment,
    private val toolbarAdapter: ToolbarAdapter
) : Function3<Float, Float, ShadowStyle, Unit> {

    override fun invoke(unusedValue: Float, intensityValue: Float, style: ShadowStyle) {
        // The float is truncated toward zero, so 7.9 becomes 7.
        val intensity = intensityValue.toInt()
        val pickerView = SliderToolView(fragment.requireContext())
        pickerView.setRange(0, 25)
        pickerView.setValue(intensity)
        pickerView.setOnSliderListener(ShadowSliderListener(fragment, toolbarAdapter, intensity))
        fragment.addViewToBottomMenu(pickerView)
        // While the slider is open, the toolbar holds only the keyboard-show button.
        toolbarAdapter.updateToolbarButtons(
            fragment.buildToolbarPanel(buttonType = listOf(ToolType.KEYBOARD_SHOW))
        )
    }
}
