/*
 * Wraps model.ensurePackDownloaded as a function, so concatMapSingle can map each content item to
 * its download Single.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent

import io.reactivex.SingleSource

internal class PackDownloadStep(
    private val model: ProjectsViewModel
) : (BaseContent) -> SingleSource<out Unit> {
    override fun invoke(content: BaseContent): SingleSource<out Unit> {
        return model.ensurePackDownloaded(content)
    }
}
