/*
 * Redraws the fragment's objects from a scene; StickerFromClipboardAction passes it as the scene
 * callback of sticker creation.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class MoreMenuStickerSceneRenderer(private val fragment: EditorFragment) : (Scene) -> Unit {
    override fun invoke(scene: Scene) = fragment.renderObjects(scene)
}
