/*
 * Finds the catalog items named by one dependency type's packs and ensures each is downloaded in
 * turn, completing when all finish.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen

import io.reactivex.CompletableSource
import io.reactivex.Observable

internal class DependenciesDownloadStep(
    private val dependencyByType: Map.Entry<TypeContentScreen, List<ProjectsViewModel.ProjectPackDependency>>,
    private val model: ProjectsViewModel
) : kotlin.jvm.functions.Function1<List<BaseContent>, CompletableSource> {
    override fun invoke(contentList: List<BaseContent>): CompletableSource {
        // Keyed by getCorrectId(id) to match packageId; on duplicate keys the last item wins.
        val contentById = contentList.associateBy { it.getCorrectId(it.id) }
        // Packs absent from the catalog are skipped; distinctBy avoids downloading a shared pack
        // twice.
        val packContents = dependencyByType.value
            .mapNotNull { dep -> contentById[dep.packageId] }
            .distinctBy { it.getCorrectId(it.id) }
        // concatMapSingle downloads one pack at a time, and any failure ends the Completable with
        // that error.
        return Observable.fromIterable(packContents)
            .concatMapSingle(PackDownloadStep(model))
            .ignoreElements()
    }
}
