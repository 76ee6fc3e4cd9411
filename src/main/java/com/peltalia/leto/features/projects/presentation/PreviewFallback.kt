/*
 * Recovers from any failed preview download by building the preview locally from the original
 * file.
 */
package com.peltalia.leto.features.projects.presentation

import io.reactivex.Single
import io.reactivex.SingleSource

import java.io.File

internal class PreviewFallback(
    private val model: ProjectsViewModel,
    private val sourceFile: File,
    private val targetScaled: File
) : (Throwable) -> SingleSource<out File> {
    override fun invoke(error: Throwable): SingleSource<out File> {
        // The work runs on subscription, and an exception raised there becomes the Single's error.
        return Single.fromCallable {
            model.createPreviewAssetFromOriginal(sourceFile, targetScaled)
            targetScaled
        }
    }
}
