/*
 * Ignores the new sticker path and runs an unchanged-scene project edit with the render callback
 * and a true flag.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class EditStickerProject(
    private val viewModel: EditorViewModel,
    private val requestRender: (Scene) -> Unit
) : (String) -> Unit {
    override fun invoke(newStickerPath: String) =
        viewModel.editProject(IdentityScene, requestRender, true)
}
