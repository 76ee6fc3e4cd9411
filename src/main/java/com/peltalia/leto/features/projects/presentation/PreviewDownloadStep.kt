/*
 * Downloads a pack's preview asset into targetScaled. If that download fails, the preview is built
 * from the original file instead.
 */
package com.peltalia.leto.features.projects.presentation

import io.reactivex.SingleSource

import java.io.File

internal class PreviewDownloadStep(
    private val model: ProjectsViewModel,
    private val contentFolder: String,
    private val packId: String,
    private val previewAssetName: String,
    private val targetScaled: File
) : (File) -> SingleSource<out File> {
    override fun invoke(sourceFile: File): SingleSource<out File> {
        // Either way the emitted value is the original file, not the preview.
        return model.fileDownloadHandler.downloadfile(
            "${contentFolder}/${packId}/${previewAssetName}",
            targetScaled.absolutePath
        ).onErrorResumeNext(PreviewFallback(model, sourceFile, targetScaled)).map(SourceFileResult(sourceFile))
    }
}
