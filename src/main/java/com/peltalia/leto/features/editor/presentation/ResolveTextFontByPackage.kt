package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.fonts.domain.model.BaseContent

/** найти в списке контента ровно тот пакет, из которого взят шрифт слоя. */
internal class ResolveTextFontByPackage(
    private val obj: SceneObject,
    private val onResult: (BaseContent?) -> Unit,
) : (List<BaseContent>) -> Unit {
    /**
     * Passes the first item whose corrected id matches, or null when none matches.
     */
    override fun invoke(contents: List<BaseContent>) {
        // A missing packageInfo gives a null id here instead of skipping the search.
        val pkgId = obj.packageInfo?.packageId
        val pkg = contents.firstOrNull { it.getCorrectId(it.id) == pkgId }
        onResult(pkg)
    }
}
