/*
 * Downloads one original asset of a background pack and then its preview, emitting the original
 * file. The chain runs the original download first, then PreviewDownloadStep, and moves downstream
 * work onto the io scheduler.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.features.fonts.domain.model.BackgroundItem

import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers

import java.io.File

internal class BackgroundPackStep(
    private val background: BackgroundItem,
    private val model: ProjectsViewModel,
    private val contentFolder: String,
    private val packId: String
) : Function1<String, SingleSource<out File>> {
    override fun invoke(assetName: String): SingleSource<out File> {
        val sourceFile = File(background.rootContentFolder, assetName)
        val previewAssetName = background.getPreviewAssetName(assetName)
        val targetScaled = File(background.scaledContentFolder, previewAssetName)
        // With contentFolder "c", packId "p" and asset "a.png", the remote path is "c/p/a.png",
        // saved under rootContentFolder; the preview is saved under scaledContentFolder.
        return model.fileDownloadHandler.downloadfile(
            "${contentFolder}/${packId}/${assetName}",
            sourceFile.absolutePath
        ).flatMap(
            PreviewDownloadStep(model, contentFolder, packId, previewAssetName, targetScaled)
        ).observeOn(Schedulers.io())
    }
}
