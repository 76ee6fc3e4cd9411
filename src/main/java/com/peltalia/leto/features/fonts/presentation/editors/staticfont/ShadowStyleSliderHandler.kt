/*
 * Shows a slider in the editor's bottom menu, seeded with the current blur value and wired to
 * BlurSliderListener, then reduces the toolbar to a panel built from the keyboard tool alone.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import com.peltalia.leto.features.editor.domain.models.project.scene.ShadowStyle
import com.peltalia.leto.features.editor.presentation.views.SliderToolView
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolType
import kotlin.jvm.internal.Ref

/**
 * Opens a 0–25 slider for the layer's blur. The first argument (opacity) is ignored, and the
 * style is not passed on.
 */
internal class ShadowStyleSliderHandler(
    private val fragment: StaticFontEditorFragment,
    private val toolbarAdapter: ToolbarAdapter
) : Function3<Float, Float, ShadowStyle?, Unit> {

    override fun invoke(unusedValue: Float, intensityValue: Float, style: ShadowStyle?) {
        // toInt truncates toward zero, so 7.9 starts the slider at 7.
        val intensity = intensityValue.toInt()
        val pickerView = SliderToolView(fragment.requireContext())
        pickerView.setRange(0, 25)
        pickerView.setValue(intensity)
        // The IntRef is a mutable int holder seeded with the starting value and shared by
        // reference with the listener.
        pickerView.setOnSliderListener(BlurSliderListener(Ref.IntRef().apply { element = intensity }, fragment, toolbarAdapter))
        fragment.addViewToBottomMenu(pickerView)
        // The toolbar is rebuilt from a panel holding only KEYBOARD_SHOW.
        toolbarAdapter.updateToolbarButtons(
            fragment.buildToolbarPanel(listOf(ToolType.KEYBOARD_SHOW))
        )
    }
}
