/*
 * Reports whether every pack that one dependency type needs is both in the content catalog and
 * downloaded according to the model, and logs why when it is not. Catalog items are matched by
 * getCorrectId(id) against each dependency's packageId.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import com.peltalia.leto.utils.debugConsole

internal class DependenciesDownloadedCheck(
    private val dependencyByType: Map.Entry<TypeContentScreen, List<ProjectsViewModel.ProjectPackDependency>>,
    private val model: ProjectsViewModel
) : (List<BaseContent>) -> Boolean {
    override fun invoke(contentList: List<BaseContent>): Boolean {
        val contentById = contentList.associateBy { content -> content.getCorrectId(content.id) }
        val packIds = dependencyByType.value.map { dep -> dep.packageId }.distinct()
        val missingIds = packIds.filter { packId -> !contentById.containsKey(packId) }
        // Logs all missing ids in one line, with up to five catalog keys for comparing id formats.
        if (missingIds.isNotEmpty()) {
            debugConsole(
                "ProjectResources: catalog type=${dependencyByType.key} has ${contentById.size} items, " +
                    "missing=$missingIds, sample keys=${contentById.keys.take(5)}"
            )
        }
        // all stops at the first false, so only that pack gets its own log line. An empty
        // dependency list yields true.
        val allDownloaded = packIds.all { packId ->
            val content = contentById[packId]
            if (content == null) {
                debugConsole("ProjectResources: MISSING pack type=${dependencyByType.key} packId=$packId (not in catalog)")
                false
            } else {
                val downloaded = model.isPackDownloaded(content)
                if (!downloaded) {
                    debugConsole(
                        "ProjectResources: NOT DOWNLOADED pack type=${dependencyByType.key} packId=$packId content=${content.javaClass.simpleName}"
                    )
                }
                downloaded
            }
        }
        return allDownloaded
    }
}
