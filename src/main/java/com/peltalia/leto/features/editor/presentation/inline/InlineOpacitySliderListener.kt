/*
 * Shows a live opacity preview during slider drags and commits the final value on release. Integer
 * slider values are divided by 100, so 40 previews and stores as 0.4f. Commit updates the
 * controller's editing object, clears the transient flag, and has the view model persist the value
 * through the shared IntRef. It then hides the menu and refreshes the toolbar.
 */
package com.peltalia.leto.features.editor.presentation.inline

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.presentation.views.SliderToolView
import kotlin.jvm.internal.Ref

class InlineOpacitySliderListener(
    private val lastValue: Ref.IntRef,
    private val controller: InlineTextEditController,
    private val obj: SceneObject
) : SliderToolView.OnSliderListener {

    override fun onValueChanged(value: Int) {
        lastValue.element = value
        controller.hasTransientOpacityPreview = true
        controller.applyInlineOpacityPreview(value / 100f)
    }

    override fun onCommit() {
        controller.editingObject = controller.editingObject?.copy(opacity = lastValue.element / 100f)
        controller.hasTransientOpacityPreview = false
        controller.viewModel.updateObjectProperty(
            objectId = obj.id,
            transform = InlineOpacityCommitCopy(lastValue),
            onComplete = InlineOpacityCommitDone
        )
        controller.hideBottomMenu()
        controller.refreshToolbar()
    }
}
