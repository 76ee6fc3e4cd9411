/*
 * Turns one sticker asset name into a Single that fetches contentFolder/packId/assetName into the
 * sticker's full-size folder. It then builds a same-named scaled copy in the scaled folder and
 * emits the full-size file.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.features.fonts.domain.model.StickerItem

import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers

import java.io.File

internal class EnsureStickerPackAssetDownload(
    private val sticker: StickerItem,
    private val model: ProjectsViewModel,
    private val contentFolder: String,
    private val packId: String,
) : (String) -> SingleSource<out File> {

    override fun invoke(assetName: String): SingleSource<out File> {
        val targetFull = File(sticker.rootContentFolder, assetName)
        val targetScaled = File(sticker.scaledContentFolder, assetName)

        // Scaling runs on the computation scheduler, and downstream work switches back to IO.
        return model.fileDownloadHandler.downloadfile(
            fileUrl = "$contentFolder/$packId/$assetName",
            filePath = targetFull.absolutePath,
        ).observeOn(Schedulers.computation())
            .map(EnsureStickerPackScaledAsset(model, targetScaled))
            .observeOn(Schedulers.io())
    }
}
