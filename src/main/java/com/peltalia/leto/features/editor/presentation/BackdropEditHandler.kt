/*
 * Content-pick callback bound to one backdrop scene object, fixed at construction. Each picked
 * content item is passed with that backdrop to the fragment view model's editBackdrop.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.peltalia.leto.features.fonts.domain.model.BaseContent

internal class BackdropEditHandler(
    private val fragment: EditorFragment,
    private val backdrop: SceneObject,
) : (BaseContent) -> Unit {
    override fun invoke(content: BaseContent) {
        // The content must be a BackgroundItem, because this cast throws ClassCastException for
        // any other BaseContent type.
        fragment.viewModel.editBackdrop(backdrop, content as BackgroundItem)
    }
}
