/*
 * Resolves which TextFontItem should draw a calligraphy object, given the loaded content list. It
 * tries three sources in order and moves on whenever one yields null. The result never comes back
 * null, because the last step always builds a fallback font.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.fonts.domain.ContentInteractor
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TextFontItem

class CalligraphyFontLookup(private val obj: SceneObject, private val viewModel: EditorViewModel) : (List<BaseContent>) -> TextFontItem {
    // Packaged font first, then the user font stored with the project, then the fallback font
    override fun invoke(list: List<BaseContent>): TextFontItem {
        // An item is matched when its corrected id equals the object's package id and it is a
        // TextFontItem; a match of any other type counts as not found.
        return (list.find { it.getCorrectId(it.id) == obj.packageInfo?.packageId } as? TextFontItem)
            ?: run {
                // This is reached only when no package font was found, and it gives null unless
                // the content is CalligraphyFont with a user font asset path.
                val data = obj.objectData
                (data as? SceneObjectContent.CalligraphyFont)?.userFontAssetPath?.let { fileName ->
                    val path = viewModel.projectInteractor.getProjectAssetPath(viewModel.state.projectId, fileName)
                    // The asset file name is resolved against the current project's directory
                    // before the font is restored from that path.
                    viewModel.contentInteractor.restoreUserFont(path)
                }
            }
            ?: ContentInteractor.createFallbackFont()
    }
}
