/*
 * Turns a copied bitmap path into an updated scene object whose asset path is the file's bare
 * name. The original asset path changes only when replaceOriginalAsset is true, and the size is
 * left untouched.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import java.io.File

private class ReplaceBitmapPathMapper(
    private val obj: SceneObject,
    private val replaceOriginalAsset: Boolean
) : (String) -> SceneObject {
    override fun invoke(copiedPath: String): SceneObject {
        val newAssetPath = File(copiedPath).name
        return obj.copy(
            assetPath = newAssetPath,
            originalAssetPath = if (replaceOriginalAsset) newAssetPath else obj.originalAssetPath
        )
    }
}
