/*
 * Maps a static font pack file onto the optional letter-back step in an Rx chain, and always emits
 * the incoming pack file so that later steps keep receiving it.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.features.fonts.domain.model.StaticFontItem

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers

import java.io.File

internal class EnsureStaticFontDownloadedLetterBack(
    private val font: StaticFontItem,
    private val model: ProjectsViewModel,
    private val contentFolder: String,
    private val packId: String,
    private val letterBackFile: File,
) : (File) -> SingleSource<out File> {

    // Downloads the letter back image when the font uses it, otherwise drops a leftover copy.
    override fun invoke(staticPackFile: File): SingleSource<out File> =
        if (font.useLetterBack) {
            // The URL has the form contentFolder/packId/packIdLetterBack.png. The map call
            // replaces the handler's result with the pack file, and downstream work moves to the
            // IO scheduler.
            model.fileDownloadHandler.downloadfile(
                fileUrl = "$contentFolder/$packId/${packId}LetterBack.png",
                filePath = letterBackFile.absolutePath,
            ).map { staticPackFile }.observeOn(Schedulers.io())
        } else {
            if (letterBackFile.exists()) {
                letterBackFile.delete()
            }
            Single.just(staticPackFile)
        }
}
