/*
 * Opens a blur slider for the shadow in the editor's bottom menu and shows a toolbar with only the
 * keyboard tool while the slider is open.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.editor.domain.models.project.scene.ShadowStyle
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolType
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.ToolbarAdapter
import kotlin.jvm.internal.Ref

class ShadowBlurAction(
    private val fragment: CalligraphyEditorFragment,
    private val adapter: ToolbarAdapter
) : Function3<Float, Float, ShadowStyle?, Unit> {
    override fun invoke(opacity: Float, blur: Float, style: ShadowStyle?) {
        // This IntRef is shared with ShadowBlurSliderListener, which writes each slider move into
        // it and reads it on commit. The start value truncates blur, so 7.9 becomes 7.
        val progress = Ref.IntRef()
        progress.element = blur.toInt()

        with(fragment) {
            val sliderView = com.peltalia.leto.features.editor.presentation.views.SliderToolView(
                requireContext()
            ).apply {
                setRange(0, 25)
                setValue(progress.element)
                setOnSliderListener(ShadowBlurSliderListener(progress, fragment, adapter))
            }
            addViewToBottomMenu(sliderView)
            adapter.updateToolbarButtons(buildToolbarPanel(listOf(ToolType.KEYBOARD_SHOW)))
        }
    }
}
