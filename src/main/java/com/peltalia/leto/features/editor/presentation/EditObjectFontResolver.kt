/*
 * Chooses the text font for a scene object by trying three sources in order. It first takes the
 * content whose corrected id equals the object's package id, but only if that content is a
 * TextFontItem. Failing that, for a calligraphy object with a stored user font asset path, it
 * restores that font. Last, it uses ContentInteractor.createFallbackFont(), so the result is never
 * null.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.fonts.domain.ContentInteractor
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TextFontItem

internal class EditObjectFontResolver(
    private val obj: com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject,
    private val viewModel: EditorViewModel
) : (List<BaseContent>) -> com.peltalia.leto.features.fonts.domain.model.TextFontItem {
    override fun invoke(contents: List<BaseContent>): com.peltalia.leto.features.fonts.domain.model.TextFontItem {
        // Without a matching text font package, try the user font stored with the project
        val content = contents.firstOrNull { it.getCorrectId(it.id) == obj.packageInfo?.packageId } as? TextFontItem
            ?: (obj.objectData as? SceneObjectContent.CalligraphyFont)?.userFontAssetPath?.let {
                // The stored path is resolved against the current project's id through
                // getProjectAssetPath before restoreUserFont loads it.
                val pAssetPath = viewModel.projectInteractor.getProjectAssetPath(viewModel.state.projectId, it)
                viewModel.contentInteractor.restoreUserFont(pAssetPath)
            }
        // The fallback applies when restoring yields null, or when the object is not a calligraphy
        // font with a user font path.
        return content
            ?: ContentInteractor.createFallbackFont()
    }
}
