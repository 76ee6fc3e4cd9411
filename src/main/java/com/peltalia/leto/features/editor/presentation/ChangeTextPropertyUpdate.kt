/*
 * Applies a caller-supplied metadata change to one text layer and re-renders it. When invoked with
 * a scene, it finds the layer by objectId. Depending on the layer's type, it runs
 * transformCalligraphy or transformStatic on that layer's metadata and copies the result into a
 * new layer object. It then passes that object to the view model's matching render method,
 * together with canvasWidth and requestRender. Package info is left as it was.
 */
package com.peltalia.leto.features.editor.presentation

import android.content.Context
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata

internal class ChangeTextPropertyUpdate(
    private val objectId: String,
    private val viewModel: EditorViewModel,
    private val context: Context,
    private val canvasWidth: Int,
    private val requestRender: (Scene) -> Unit,
    private val transformCalligraphy: (CalligraphyFontMetadata) -> CalligraphyFontMetadata,
    private val transformStatic: (StaticFontMetadata) -> StaticFontMetadata,
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        // A missing layer, an unexpected content type, or null text or metadata ends the update
        // with no render.
        val obj = scene.layers.firstOrNull { it.id == objectId } ?: return
        when (obj.objectType) {
            SceneObjectType.CALLIGRAPHY -> {
                val od = obj.objectData as? SceneObjectContent.CalligraphyFont ?: return
                val text = od.text ?: return
                val metadata = od.metadata ?: return
                // The transform receives the current metadata and must return the whole
                // replacement, which is then used both in the layer copy and for rendering.
                val newMetadata = transformCalligraphy(metadata)
                val newObjectData = od.copy(metadata = newMetadata)
                val newObj = obj.copy(objectData = newObjectData)
                viewModel.renderCalligraphyLayer(context, newObj, text, newMetadata, canvasWidth, requestRender)
            }
            SceneObjectType.FONTS -> {
                val od = obj.objectData as? SceneObjectContent.StaticFont ?: return
                val text = od.text ?: return
                val metadata = od.metadata ?: return
                val newMetadata = transformStatic(metadata)
                val newObjectData = od.copy(metadata = newMetadata)
                val newObj = obj.copy(objectData = newObjectData)
                viewModel.renderStaticFontLayer(context, newObj, text, newMetadata, canvasWidth, requestRender)
            }
            else -> {}
        }
    }
}
