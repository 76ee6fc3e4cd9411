/*
 * Finds a layer by id and reports its font metadata through the callback. The metadata's position
 * tells its kind: calligraphy metadata goes in the second slot and static font metadata in the
 * third, and the other slot is null. If no layer matches, or the layer holds other content, no
 * callback runs. The caller therefore cannot tell those cases apart from a lookup that never ran.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata

internal class TextMetadataLookup(
    private val onResult: (SceneObject, CalligraphyFontMetadata?, StaticFontMetadata?) -> Unit,
    private val objectId: String,
) {
    operator fun invoke(scene: Scene) {
        val layer = scene.layers.firstOrNull { it.id == objectId } ?: return
        when (val content = layer.objectData) {
            is SceneObjectContent.CalligraphyFont -> onResult(layer, content.metadata, null)
            is SceneObjectContent.StaticFont -> onResult(layer, null, content.metadata)
            else -> {}
        }
    }
}
