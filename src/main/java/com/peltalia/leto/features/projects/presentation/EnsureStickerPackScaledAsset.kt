/*
 * Map step that has the view model write a scaled copy into targetScaled, then returns the source
 * file unchanged.
 */
package com.peltalia.leto.features.projects.presentation

import java.io.File

internal class EnsureStickerPackScaledAsset(
    private val model: ProjectsViewModel,
    private val targetScaled: File,
) : (File) -> File {

    override fun invoke(sourceFile: File): File {
        model.createScaledAsset(sourceFile, targetScaled, 3)
        return sourceFile
    }
}
