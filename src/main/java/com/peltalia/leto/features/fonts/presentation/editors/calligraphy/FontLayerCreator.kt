/*
 * Builds a new calligraphy scene object and saves it into the current project through
 * updateLayerInProject, emitting that call's String result. It takes the pair made by
 * BitmapFontAssetCopier, so it runs after the copy step in a chain. The layer's width is the given
 * fraction, its height follows the bitmap's aspect ratio, and it is centred.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.graphics.Bitmap

import com.peltalia.leto.features.editor.domain.models.project.scene.ContentLimitation
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType

import io.reactivex.SingleSource

import java.io.File

/** Creates a calligraphy layer from the copied bitmap path and the font asset path. */
internal class FontLayerCreator(
    private val viewModel: CalligraphyEditorViewModel,
    private val width: Double,
    private val bitmap: Bitmap,
    private val text: String
) : (Pair<String, String>) -> SingleSource<out String> {

    override fun invoke(pair: Pair<String, String>): SingleSource<out String> {
        // Only the file name of the copied bitmap path is kept as assetPath, and an empty font
        // path is stored as null in the layer data.
        val (path, fontPath) = pair
        // With width 0.5 and a 200x100 bitmap, height is 100 * 0.5 / 200 = 0.25, so size is (0.5,
        // 0.25) and position is ((1 - 0.5) / 2, (1 - 0.25) / 2) = (0.25, 0.375), centring the
        // layer.
        return viewModel.projectEditInteractor.updateLayerInProject(
            viewModel.state.operation.projectId,
            SceneObject().copy(
                objectType = SceneObjectType.CALLIGRAPHY,
                assetPath = File(path).name,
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
                    userFontAssetPath = fontPath.takeIf { it.isNotEmpty() }
                ),
                size = Pair(width, bitmap.height * width / bitmap.width),
                position = Pair(
                    (1.0 - width) / 2.0,
                    (1.0 - (bitmap.height * width / bitmap.width)) / 2.0
                )
            )
        )
    }
}
