/*
 * Maps the path of a freshly copied asset file to an updated scene object. The asset path becomes
 * the copied file's name, and the original asset path is replaced only when asked. Optionally, the
 * height is recomputed from the new image's proportions while the width is kept.
 */
package com.peltalia.leto.features.editor.presentation

import android.graphics.BitmapFactory
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.utils.debugConsole
import java.io.File

private class ReplaceAssetCopiedPathMapper(
    private val objectId: String,
    private val obj: SceneObject,
    private val replaceOriginalAsset: Boolean,
    private val adjustSizeToNewAsset: Boolean
) : (String) -> SceneObject {
    override fun invoke(copiedPath: String): SceneObject {
        // Only the file name is stored, not its directory, so /a/b/img.png becomes img.png.
        val newAssetPath = File(copiedPath).name
        debugConsole("REPLACE_ASSET copied objectId=$objectId copied=$newAssetPath")

        var updatedObj = obj.copy(
            assetPath = newAssetPath,
            originalAssetPath = if (replaceOriginalAsset) newAssetPath else obj.originalAssetPath
        )

        if (adjustSizeToNewAsset) {
            val newSrcBmp = BitmapFactory.decodeFile(copiedPath)
            if (newSrcBmp != null && newSrcBmp.width > 0 && newSrcBmp.height > 0) {
                val newWidth = obj.size.first
                // Keeps the width and scales the height by the image's height/width ratio; for
                // example, width 0.5 with a 1000x500 image gives height 0.25. A failed decode or a
                // zero dimension leaves the size unchanged.
                val newHeight = newWidth * (newSrcBmp.height.toDouble() / newSrcBmp.width)
                updatedObj = updatedObj.copy(size = newWidth to newHeight)
                // The decoded bitmap is needed only for its dimensions, so it is released right
                // after use.
                newSrcBmp.recycle()
            }
        }

        return updatedObj
    }
}
