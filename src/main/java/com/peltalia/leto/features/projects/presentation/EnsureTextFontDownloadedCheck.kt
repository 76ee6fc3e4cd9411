/*
 * Validation step that ignores its input file and checks the file at targetFilePath instead.
 */
package com.peltalia.leto.features.projects.presentation

import com.peltalia.leto.features.fonts.domain.model.TextFontItem

import java.io.File

internal class EnsureTextFontDownloadedCheck(
    private val targetFilePath: String,
    private val font: TextFontItem,
) : (File) -> Unit {

    override fun invoke(ignored: File) {
        val target = File(targetFilePath)
        // A missing or empty file throws, and the message carries the font id and its pack
        // diagnostic.
        if (!target.exists() || target.length() <= 0L) {
            throw IllegalStateException(
                "Text font resources are incomplete for ${font.id}. ${font.buildPackDiagnostic()}",
            )
        }
    }
}
