/*
 * Callback that sets a tool view's initial appearance from the scene object's color mode; only
 * RecolorPickerView is handled, and other views are left unchanged.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.view.View

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.presentation.layer.recolor.RecolorPickerView
import com.peltalia.leto.utils.toEffectMode

internal class ToolAppearanceAction(
    val sceneObj: SceneObject?,
    val fragment: LayerEditorFragment
) : Function1<View, Unit> {
    override fun invoke(toolView: View) {
        // Nothing happens when there is no scene object, when its color mode is null, or when
        // toEffectMode returns null.
        sceneObj?.colorMode?.let { colorMode ->
            when (toolView) {
                is RecolorPickerView -> {
                    colorMode.toEffectMode(
                        fragment.requireContext()
                    )?.let {
                        toolView.setColor(
                            it.first,
                            it.second
                        )
                    }
                }
            }
        }
    }
}
