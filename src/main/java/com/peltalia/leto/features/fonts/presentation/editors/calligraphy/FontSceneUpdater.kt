/*
 * Saves a calligraphy layer for the given scene in three chained steps: it copies the bitmap into
 * the project, picks the layer whose id matches the operation's object id or builds a new centred
 * one, and then writes that layer through updateLayerInProject. The steps run in order inside one
 * Single, so the save starts only after the copy succeeds, and the String the save emits is the
 * chain's result.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.graphics.Bitmap

import com.peltalia.leto.features.editor.domain.models.project.scene.ContentLimitation
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType

import io.reactivex.SingleSource

import java.io.File

/**
 * Copies the bitmap into the project, then either updates the target layer of the scene
 * or creates a new calligraphy layer, and saves it into the project.
 */
internal class FontSceneUpdater(
    private val viewModel: CalligraphyEditorViewModel,
    private val bitmap: Bitmap,
    private val width: Double,
    private val height: Double,
    private val text: String,
    /** Font asset path, or an empty string when there is none. */
    private val userFontAssetPath: String
) : (Scene) -> SingleSource<out String> {

    override fun invoke(scene: Scene): SingleSource<out String> {
        // A new layer takes its position from the given width and height, but the copy below
        // replaces its size with a height from the bitmap's aspect ratio. With width 0.5, height
        // 0.3 and a 200x100 bitmap, position is (0.25, 0.35) while size ends as (0.5, 0.25). An
        // existing layer keeps its own position.
        return viewModel.projectEditInteractor
            .copyProjectAsset(viewModel.state.operation.projectId, bitmap)
            .map { bitmapAssetPath ->
                val layer = scene.layers.firstOrNull { it.id == viewModel.state.operation.objectId } ?: SceneObject().copy(
                    objectType = SceneObjectType.CALLIGRAPHY,
                    assetPath = File(bitmapAssetPath).name,
                    packageInfo = ContentPackageInfo(
                        objectType = SceneObjectType.CALLIGRAPHY,
                        localName = viewModel.content.localeName,
                        packageId = viewModel.content.getCorrectId(viewModel.content.id),
                        packageAssetName = "",
                        limitation = if (viewModel.content.free) ContentLimitation.FREE
                        else ContentLimitation.PREMIUM
                    ),
                    objectData = SceneObjectContent.CalligraphyFont(
                        text = text,
                        metadata = viewModel.state.metadata,
                        userFontAssetPath = userFontAssetPath.takeIf { it.isNotEmpty() }
                    ),
                    size = Pair(width, height),
                    position = Pair(((1.0 - width) / 2.0), ((1.0 - height) / 2.0))
                )
                // Only content, name, size, the font and its FREE/PREMIUM type are replaced. A null
                // packageInfo stays null.
                layer.copy(
                    objectData = SceneObjectContent.CalligraphyFont(
                        text = text,
                        metadata = viewModel.state.metadata,
                        userFontAssetPath = userFontAssetPath.takeIf { it.isNotEmpty() }
                    ),
                    assetPath = File(bitmapAssetPath).name,
                    size = Pair(width, bitmap.height * width / bitmap.width),
                    packageInfo = layer.packageInfo?.copy(
                        localName = viewModel.content.localeName,
                        packageId = viewModel.content.getCorrectId(viewModel.content.id),
                        limitation = if (viewModel.content.free) ContentLimitation.FREE
                        else ContentLimitation.PREMIUM
                    )
                )
            }
            .flatMap {
                // If the copy fails, RxJava passes the error down the chain and this save is never
                // called.
                viewModel.projectEditInteractor.updateLayerInProject(
                    viewModel.state.operation.projectId,
                    it
                )
            }
    }
}
