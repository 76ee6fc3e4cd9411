/*
 * Opens an opacity slider for the shadow in the editor's bottom menu and shows a toolbar with only
 * the keyboard tool while the slider is open.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.editor.domain.models.project.scene.ShadowStyle
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolType
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.ToolbarAdapter
import kotlin.jvm.internal.Ref

class ShadowOpacityAction(
    private val fragment: CalligraphyEditorFragment,
    private val adapter: ToolbarAdapter
) : Function3<Float, Float, ShadowStyle?, Unit> {
    override fun invoke(opacity: Float, blur: Float, style: ShadowStyle?) {
        // This IntRef is passed to OpacitySliderListener together with the fragment and adapter,
        // so the listener shares the value it holds.
        val progress = Ref.IntRef()
        // Opacity fraction shown as a 0..100 slider value
        progress.element = (opacity * 100).toInt()
        with(fragment) {
            val sliderView = com.peltalia.leto.features.editor.presentation.views.SliderToolView(
                requireContext()
            ).apply {
                // Because the conversion truncates, an opacity of 0.456 starts the slider at 45,
                // inside this 0..100 range.
                setRange(0, 100)
                setValue(progress.element)
                setOnSliderListener(
                    OpacitySliderListener(progress, fragment, adapter)
                )
            }
            addViewToBottomMenu(sliderView)
            adapter.updateToolbarButtons(buildToolbarPanel(listOf(ToolType.KEYBOARD_SHOW)))
        }
    }
}
