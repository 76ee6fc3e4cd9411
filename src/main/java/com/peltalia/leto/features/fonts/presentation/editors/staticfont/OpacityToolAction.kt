/*
 * Opens an opacity slider in the bottom menu. The current opacity, scaled to 0–100, seeds the
 * slider. Dragging previews the change through the render view's alpha, and commit stores the
 * value in the layer effect and restores the menu and toolbar. The blur and style arguments are
 * unused.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import com.peltalia.leto.features.editor.domain.models.project.scene.ShadowStyle
import com.peltalia.leto.features.editor.presentation.views.SliderToolView
import com.peltalia.leto.features.fonts.presentation.editors.models.ToolType
import kotlin.jvm.internal.Ref

class OpacityToolAction(
    private val fragment: StaticFontEditorFragment,
    private val adapter: ToolbarAdapter
) : (Float, Float, ShadowStyle?) -> Unit {
    override fun invoke(opacity: Float, blur: Float, style: ShadowStyle?) {
        val ref = Ref.IntRef()
        // Example: an opacity of 0.35 gives 35; toInt truncates, so 0.999 gives 99.
        ref.element = (opacity * 100).toInt()
        val context = fragment.requireContext()
        val sliderToolView = SliderToolView(context)
        sliderToolView.setRange(0, 100)
        sliderToolView.setValue(ref.element)
        sliderToolView.setOnSliderListener(object : SliderToolView.OnSliderListener {
            override fun onCommit() {
                (fragment.viewModel as StaticFontEditorViewModel).updateLayerEffect { it.copy(opacity = (ref.element / 100.0f)) }
                // Resets the preview alpha to full once the value has been stored in the effect.
                fragment.binding.stRender.alpha = 1.0f
                fragment.addViewToBottomMenu()
                adapter.updateToolbarButtons(fragment.createToolbarByMetadata(fragment.viewModel.getMetadata(fragment.currentFontId())))
            }

            override fun onValueChanged(progress: Int) {
                ref.element = progress
                fragment.binding.stRender.alpha = (progress / 100.0f)
            }
        })
        fragment.addViewToBottomMenu(sliderToolView)
        // While the slider is open, the toolbar shows only the keyboard button.
        adapter.updateToolbarButtons(fragment.buildToolbarPanel(listOf(ToolType.KEYBOARD_SHOW)))
    }
}
