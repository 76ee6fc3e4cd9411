/*
 * Maps a loaded content list to one text font by trying three sources in order: the library item
 * whose corrected id equals the layer's package id, then a user font restored from the layer's
 * asset path inside the current project, and finally the built-in fallback font, so the return
 * value is never null.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.fonts.domain.ContentInteractor
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TextFontItem

/** Ищет нужный шрифт в загруженном списке контента, с фолбэком на польз. файл и запасной шрифт. */
internal class ResolveTextFontLookup(private val obj: SceneObject, private val viewModel: EditorViewModel) :
    (List<BaseContent>) -> TextFontItem {
    override fun invoke(contents: List<BaseContent>): TextFontItem {
        // A matching entry that is not a TextFontItem counts as no match because of the safe cast,
        // and the search falls through to the user font.
        val libraryItem = contents.firstOrNull {
            it.getCorrectId(it.id) == obj.packageInfo?.packageId
        } as? TextFontItem

        if (libraryItem != null) return libraryItem

        val userFontRel = (obj.objectData as? SceneObjectContent.CalligraphyFont)?.userFontAssetPath
        val restored = if (userFontRel != null) {
            val abs = viewModel.projectInteractor.getProjectAssetPath(viewModel.state.projectId, userFontRel)
            viewModel.contentInteractor.restoreUserFont(abs)
        } else null

        return restored ?: ContentInteractor.createFallbackFont()
    }
}
