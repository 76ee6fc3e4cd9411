/*
 * Resolves the font for a calligraphy layer. A loaded content item whose corrected id equals the
 * layer's package id comes first. If there is none, the user font is restored from the project
 * asset. If that is not possible either, a fallback font is created.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.fonts.domain.ContentInteractor
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TextFontItem

private class RenderCalligraphyLayerFont(
    private val updatedObj: SceneObject,
    private val viewModel: EditorViewModel
) : (List<BaseContent>) -> TextFontItem {
    override fun invoke(contents: List<BaseContent>): TextFontItem {
        // Only a match that is a TextFontItem counts; a match of any other type gives null.
        val existingStaticFont = contents.firstOrNull {
            it.getCorrectId(it.id) == updatedObj.packageInfo?.packageId
        } as? TextFontItem

        // The restore path runs only when the layer data is a CalligraphyFont with a non-null user
        // font asset path.
        return existingStaticFont ?: (updatedObj.objectData as? SceneObjectContent.CalligraphyFont)
            ?.userFontAssetPath
            ?.let { assetPath ->
                val assetFile = viewModel.projectInteractor.getProjectAssetPath(
                    viewModel.state.projectId,
                    assetPath
                )
                viewModel.contentInteractor.restoreUserFont(assetFile)
            }
            ?: ContentInteractor.createFallbackFont()
    }
}
