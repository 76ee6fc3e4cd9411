/*
 * Discards the preview file and emits the original source file instead.
 */
package com.peltalia.leto.features.projects.presentation

import java.io.File

internal class SourceFileResult(
    private val sourceFile: File
) : (File) -> File {
    override fun invoke(previewFile: File): File {
        return sourceFile
    }
}
