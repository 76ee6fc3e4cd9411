/*
 * Picks the TextFontItem for a recolored calligraphy object from the loaded content list. The
 * package id to match comes from the captured SceneObject, the user font path from the captured
 * content, and the interactors and project id from the view model.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.fonts.domain.ContentInteractor
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TextFontItem

private class LayerEditorViewModelResolveRecolorFont(
    private val objectData: SceneObjectContent.CalligraphyFont,
    private val viewModel: LayerEditorViewModel,
    private val updatedObject: SceneObject
) : (List<BaseContent>) -> TextFontItem {
    // Package font first, then the project's user font, then the fallback font.
    override fun invoke(contents: List<BaseContent>): TextFontItem {
        // Only the first entry whose corrected id matches is checked. If it is not a TextFontItem,
        // as? yields null and the user font path is tried next. With no userFontAssetPath,
        // createFallbackFont is used.
        return (contents.find {
            it.getCorrectId(it.id) == updatedObject.packageInfo?.packageId
        } as? TextFontItem)
            ?: objectData.userFontAssetPath?.let { path ->
                viewModel.contentInteractor.restoreUserFont(
                    viewModel.projectInteractor.getProjectAssetPath(
                        viewModel.initParams.projectId, path
                    )
                )
            }
            ?: ContentInteractor.createFallbackFont()
    }
}
