/*
 * Resolves a pack's background file names to local files or remote image URLs, checks whether the
 * pack is downloaded, and writes or removes edited bitmaps. Each name is looked up in three
 * folders supplied by BaseContent: a root folder for originals, a scaled folder for previews that
 * carry the thumb_ prefix, and a modified folder for edited results stored under the plain name.
 * Download checks and the diagnostic string count a file as present only when it exists and is
 * non-empty. clearPackCache empties the root and scaled folders but leaves modified files in
 * place.
 */
package com.peltalia.leto.features.fonts.domain.model

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The superclass is built from content, or from an empty anonymous BaseContent when content is
 * null.
 */
data class BackgroundItem(
    val content: BaseContent? = null,
    val backgrounds: List<String> = emptyList()
) : BaseContent(content ?: object : BaseContent() {}) {
    enum class BackgroundContent {
        MODIFIED, SCALED, ORIGINAL
    }

    enum class ModiferResuleOperation {
        REWRITE, REMOVE
    }

    // Deletes only the folder's children and keeps the folder itself; if listFiles returns null,
    // nothing is deleted.
    private fun clearFolder(folder: File) {
        if (!folder.exists()) return
        folder.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                file.deleteRecursively()
            } else {
                file.delete()
            }
        }
    }

    // A missing folder gives false even when expected is empty, while an existing folder with an
    // empty list gives true.
    private fun hasExpectedFiles(folder: File, expected: List<String>): Boolean {
        if (!folder.exists()) return false
        if (expected.isEmpty()) return true
        return expected.all { File(folder, it).run { exists() && length() > 0L } }
    }

    fun getPreviewAssetName(name: String): String {
        // Adding the prefix is idempotent: "sky.png" becomes "thumb_sky.png", and "thumb_sky.png"
        // stays as it is.
        return if (name.startsWith(PREVIEW_PREFIX)) name else "$PREVIEW_PREFIX$name"
    }

    private fun getPreviewAssetFile(name: String): File {
        return File(getScaledContentFolder(), getPreviewAssetName(name))
    }

    // Accepts either the prefixed preview or a preview saved under the unprefixed name in the
    // scaled folder.
    private fun hasPreviewAsset(name: String): Boolean {
        return getPreviewAssetFile(name).run { exists() && length() > 0L } ||
            File(getScaledContentFolder(), name).run { exists() && length() > 0L }
    }

    // Lookup order: modified file, scaled preview, scaled original name, remote preview URL,
    // then preview or original in the root folder; falls back to the remote URL.
    private fun getPreviewItemUri(name: String, context: Context?): String {
        val modifiedContent = File(getModifiedContentFolder(), name)
        if (modifiedContent.exists() && modifiedContent.length() > 0L) {
            return modifiedContent.absolutePath
        }

        val scaledPreviewAsset = getPreviewAssetFile(name)
        if (scaledPreviewAsset.exists() && scaledPreviewAsset.length() > 0L) {
            return scaledPreviewAsset.absolutePath
        }

        val legacyScaledContent = File(getScaledContentFolder(), name)
        if (legacyScaledContent.exists() && legacyScaledContent.length() > 0L) {
            return legacyScaledContent.absolutePath
        }

        // The overload taking a Context is used only when one was passed, which happens through
        // getPackagePreviewImageUri.
        val assetPreviewUrl =
            if (context != null) {
                getImageUrl(getPreviewAssetName(name), context)
            } else {
                getImageUrl(getPreviewAssetName(name))
            }
        // A blank URL skips ahead to the root-folder fallbacks instead of being returned here.
        if (assetPreviewUrl.isNotBlank()) {
            return assetPreviewUrl
        }

        val rootPreviewAsset = File(getRootContentFolder(), getPreviewAssetName(name))
        if (rootPreviewAsset.exists() && rootPreviewAsset.length() > 0L) {
            return rootPreviewAsset.absolutePath
        }

        val rootContent = File(getRootContentFolder(), name)
        if (rootContent.exists() && rootContent.length() > 0L) {
            return rootContent.absolutePath
        }

        // Reached only when no local file matched, so the result may be the blank URL.
        return assetPreviewUrl
    }

    fun getBackgrounds(content: BackgroundContent? = null): List<String> {
        val backgroundsList = backgrounds.map {
            when (content) {
                // No content: the plain file names, by which modifiers and modified files are keyed.
                null -> it
                BackgroundContent.MODIFIED -> getModifiedContentFolder().absolutePath + "/" + it
                // Always gives the prefixed preview path, even when only an unprefixed scaled file
                // exists.
                BackgroundContent.SCALED -> getPreviewAssetFile(it).absolutePath
                BackgroundContent.ORIGINAL -> getRootContentFolder().absolutePath + "/" + it
            }
        }

        return backgroundsList
    }

    fun getCleanBackdrops(): List<String> {
        return backgrounds.map {
            getRootContentFolder().absolutePath + "/" + it
        }
    }

    fun getMixedBackgrounds(): List<String> {
        return backgrounds.map {
            val modifiedContent = File(getModifiedContentFolder().absolutePath + "/" + it)
            // Checks existence only, so an empty modified file still takes precedence over the
            // scaled preview.
            if (modifiedContent.exists()) {
                modifiedContent.absolutePath
            } else {
                getPreviewAssetFile(it).absolutePath
            }
        }
    }

    fun getContentItemUri(position: Int): String {
        // position must be a valid index into backgrounds, or the list access throws
        // IndexOutOfBoundsException.
        val content = backgrounds[position]
        val file = File(getRootContentFolder().absolutePath + "/" + content)
        if (file.exists() && file.length() > 0L) {
            return file.absolutePath
        }

        // A missing or empty root file falls back to getImageUrl with the name alone, and no
        // preview lookup is done.
        return getImageUrl(content)
    }

    fun getPreviewContentItemUri(position: Int): String {
        val content = backgrounds[position]
        return getPreviewItemUri(content, null)
    }

    fun getContentItemUri(name: String): String {
        val file = File(getRootContentFolder().absolutePath + "/" + name)
        if (file.exists() && file.length() > 0L) {
            return file.absolutePath
        }

        return getImageUrl(name)
    }

    fun getPackagePreviewImageUri(name: String, context: Context): String {
        return getPreviewItemUri(name, context)
    }

    fun writeModifiedResult(fileName: String, operation: ModiferResuleOperation, bitmap: Bitmap? = null) {
        val modifiredFile = File(getModifiedContentFolder().absolutePath + "/" + fileName)
        when (operation) {
            ModiferResuleOperation.REWRITE -> {
                // REWRITE with a null bitmap leaves any existing modified file untouched.
                if (bitmap != null) {
                    if (modifiredFile.exists()) {
                        // Deleting first and then creating the file means each write starts from
                        // an empty file.
                        modifiredFile.delete()
                    }
                    modifiredFile.createNewFile()
                    try {
                        FileOutputStream(modifiredFile.absolutePath).use { out ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        }
                    } catch (e: IOException) {
                        // The exception is printed and not rethrown, so the caller is not told
                        // that the write failed.
                        e.printStackTrace()
                    }
                }
            }
            ModiferResuleOperation.REMOVE -> {
                if (modifiredFile.exists()) {
                    modifiredFile.delete()
                }
            }
        }
    }

    fun isPackDownloaded(requireScaled: Boolean = true): Boolean {
        val rootDownloaded = hasExpectedFiles(getRootContentFolder(), backgrounds)
        if (!requireScaled) {
            return rootDownloaded
        }
        // When scaled files are required, every background also needs a non-empty preview under
        // either the prefixed or the plain name.
        return rootDownloaded && backgrounds.all { hasPreviewAsset(it) }
    }

    fun isBackgroundAssetDownloaded(name: String, requireScaled: Boolean = true): Boolean {
        val rootContent = File(getRootContentFolder(), name)
        // A zero-length original counts as not downloaded, whatever the scaled folder holds.
        if (!rootContent.exists() || rootContent.length() <= 0L) return false
        if (!requireScaled) return true
        return hasPreviewAsset(name)
    }

    fun buildPackDiagnostic(requireScaled: Boolean = true): String {
        val root = getRootContentFolder()

        val missingOriginal = backgrounds.filter { name ->
            val file = File(root, name)
            !(file.exists() && file.length() > 0L)
        }
        // The missing-scaled list stays empty when scaled files are not required, but the scaled
        // count below is still computed.
        val missingScaledAssets =
            if (!requireScaled) {
                emptyList()
            } else {
                backgrounds.filter { !hasPreviewAsset(it) }
            }

        val downloadedOriginal = backgrounds.count { name ->
            val file = File(root, name)
            file.exists() && file.length() > 0L
        }
        val downloadedScaledAssets = backgrounds.count { hasPreviewAsset(it) }

        // For example, with 10 backgrounds of which 3 originals are present, the string holds
        // "original=3/10", and the 7 missing names are listed in full because 7 is within the
        // limit of 8.
        return buildString {
            append("PACK_DIAG[BACKGROUND] id=").append(getCorrectId(id))
            append(" expected=").append(backgrounds.size)
            append(" original=").append(downloadedOriginal).append("/").append(backgrounds.size)
            append(" scaled=").append(downloadedScaledAssets).append("/").append(backgrounds.size)
            append(" slices=n/a mapping=n/a")
            append(" requireScaled=").append(requireScaled)
            append(" missingOriginal=").append(missingOriginal.take(MAX_LOGGED_MISSING_ITEMS))
            if (missingOriginal.size > MAX_LOGGED_MISSING_ITEMS) {
                // With 10 missing names, the first 8 are printed followed by "..+2".
                append("..+").append(missingOriginal.size - MAX_LOGGED_MISSING_ITEMS)
            }
            if (requireScaled) {
                // Missing previews are reported under their prefixed names, although a file under
                // the plain name would also have been accepted.
                val missingScaled = missingScaledAssets.map(::getPreviewAssetName)
                append(" missingScaled=").append(missingScaled.take(MAX_LOGGED_MISSING_ITEMS))
                if (missingScaled.size > MAX_LOGGED_MISSING_ITEMS) {
                    append("..+").append(missingScaled.size - MAX_LOGGED_MISSING_ITEMS)
                }
            }
        }
    }

    fun clearPackCache() {
        // The modified folder is not cleared, so edited results survive a cache reset.
        clearFolder(getRootContentFolder())
        clearFolder(getScaledContentFolder())
    }

    companion object {
        /**
         * Prefix that marks preview files in the scaled and root folders and in the names passed
         * to getImageUrl.
         */
        private const val PREVIEW_PREFIX = "thumb_"
        /**
         * Caps how many missing names each list in the diagnostic string prints before summarising
         * the remainder.
         */
        private const val MAX_LOGGED_MISSING_ITEMS = 8
    }
}
