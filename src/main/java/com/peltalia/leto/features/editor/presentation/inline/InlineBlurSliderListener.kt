/*
 * Drives a live blur preview while the slider is dragged, then commits the final value when it is
 * released. Each change stores the raw value in the shared IntRef and sets the controller's
 * transient preview flag. On commit, the value is copied into the controller's editing object and
 * the flag is cleared. The view model is then asked to persist the value, and finally the menu is
 * hidden and the toolbar refreshed.
 */
package com.peltalia.leto.features.editor.presentation.inline

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.presentation.views.SliderToolView
import kotlin.jvm.internal.Ref

class InlineBlurSliderListener(
    private val lastValue: Ref.IntRef,//remember current blur intensity during drag
    private val controller: InlineTextEditController,
    private val obj: SceneObject
) : SliderToolView.OnSliderListener {

    override fun onValueChanged(value: Int) {
        lastValue.element = value
        controller.hasTransientBlurPreview = true
        controller.applyInlineBlurPreview(value.toFloat())
    }

    override fun onCommit() {
        controller.editingObject = controller.editingObject?.copy(blur = lastValue.element.toFloat())
        controller.hasTransientBlurPreview = false
        controller.viewModel.updateObjectProperty(
            objectId = obj.id,
            transform = InlineBlurCommitCopy(lastValue),
            onComplete = InlineBlurCommitDone
        )
        controller.hideBottomMenu()
        controller.refreshToolbar()
    }
}
