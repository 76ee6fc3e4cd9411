/*
 * Models a sticker pack as BaseContent plus a list of sticker file names, and resolves those names
 * against the root, scaled and modified folders that BaseContent supplies. The readiness checks
 * and the diagnostic line count a sticker as present only when its file exists and is longer than
 * zero bytes. The path lists choose between the modified and scaled folders. The write methods
 * save bitmaps as PNG into the modified folder or into a temp cache folder.
 */
package com.peltalia.leto.features.fonts.domain.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat.PNG
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.recordCrash
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

open class StickerItem : BaseContent {

    val stickers: List<String>

    /**
     * This copy constructor gives the new item the same list object as the source, not a copy of
     * it.
     */
    constructor(sticker: StickerItem) : this(sticker, sticker.stickers)

    constructor(baseContent: BaseContent, stickers: List<String>) : super(baseContent) {
        this.stickers = stickers
    }

    /**
     * Deletes everything inside the folder but keeps the folder itself. A missing folder or a null
     * listing does nothing, and any failed deletion is ignored.
     */
    private fun clearFolder(folder: File) {
        if (!folder.exists()) {
            return
        }
        folder.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                file.deleteRecursively()
            } else {
                file.delete()
            }
        }
    }

    /**
     * The folder must exist. After that, an empty names list counts as complete; otherwise every
     * name needs a file longer than zero bytes.
     */
    private fun hasExpectedFiles(folder: File, names: List<String>): Boolean {
        if (!folder.exists()) {
            return false
        }
        if (names.isEmpty()) {
            return true
        }
        return names.all { fileName ->
            val file = File(folder, fileName)
            file.exists() && file.length() > 0L
        }
    }

    /**
     * Builds one log line that compares the expected stickers with what is on disk. With 11
     * missing originals, it prints the first 8 names and then "..+3".
     */
    fun buildPackDiagnostic(
        requireScaled: Boolean = true
    ): String {
        val rootFolder = getRootContentFolder()
        val scaledFolder = getScaledContentFolder()
        val missingOriginal = stickers.filter { name ->
            val file = File(rootFolder, name)
            !(file.exists() && file.length() > 0L)
        }
        val missingScaled = if (requireScaled) {
            stickers.filter { name ->
                val file = File(scaledFolder, name)
                !(file.exists() && file.length() > 0L)
            }
        } else {
            emptyList()
        }
        // Counts every non-empty entry in the folder, not only the listed names, so this count can
        // exceed the expected size.
        val originalFiles = rootFolder.listFiles()?.count { it.length() > 0L } ?: 0
        val scaledFiles = scaledFolder.listFiles()?.count { it.length() > 0L } ?: 0
        return buildString {
            append("PACK_DIAG[STICKER] id=")
            append(getCorrectId(id))
            append(" expected=")
            append(stickers.size)
            append(" original=")
            append(originalFiles)
            append("/")
            append(stickers.size)
            append(" scaled=")
            append(scaledFiles)
            append("/")
            append(stickers.size)
            append(" slices=n/a")
            append(" mapping=n/a")
            append(" requireScaled=")
            append(requireScaled)
            append(" missingOriginal=")
            append(missingOriginal.take(MAX_LOGGED_MISSING_ITEMS))
            if (missingOriginal.size > MAX_LOGGED_MISSING_ITEMS) {
                append("..+")
                append(missingOriginal.size - MAX_LOGGED_MISSING_ITEMS)
            }
            // When requireScaled is false, the missingScaled part is left out entirely.
            if (requireScaled) {
                append(" missingScaled=")
                append(missingScaled.take(MAX_LOGGED_MISSING_ITEMS))
                if (missingScaled.size > MAX_LOGGED_MISSING_ITEMS) {
                    append("..+")
                    append(missingScaled.size - MAX_LOGGED_MISSING_ITEMS)
                }
            }
        }
    }

    /**
     * The modified folder is left untouched.
     */
    fun clearPackCache() {
        clearFolder(getRootContentFolder())
        clearFolder(getScaledContentFolder())
    }

    val modifiedStickers: List<String> @JvmName("modifiedStickers") get() = getModifiedStickers()

    val cleanSticker: List<String> @JvmName("cleanSticker") get() = getCleanSticker()

    fun getModifiedStickers(): List<String> {
        return stickers.map {
            // The folder check runs once per sticker but gives the same answer for all of them.
            // Once the modified folder holds any entry, every path points there, even for stickers
            // that have no modified file.
            val modifiedFolder = getModifiedContentFolder()
            // Falls back to the scaled images while nothing has been modified yet
            if (modifiedFolder.exists() && modifiedFolder.listFiles()?.isNotEmpty() == true) {
                modifiedFolder.absolutePath + "/" + it
            } else {
                getScaledContentFolder().absolutePath + "/" + it
            }
        }
    }

    fun getCleanSticker(): List<String> {
        return stickers.map { getScaledContentFolder().absolutePath + "/" + it }
    }

    /**
     * Only builds the paths; it does not check whether the files exist.
     */
    fun getStickers(content: StickersContent): List<String> {
        return stickers.map {
            when (content) {
                StickersContent.MODIFIED -> getModifiedContentFolder().absolutePath + "/" + it
                StickersContent.SCALED -> getScaledContentFolder().absolutePath + "/" + it
                StickersContent.ORIGINAL -> getRootContentFolder().absolutePath + "/" + it
            }
        }
    }

    override fun getPromo(context: Context): String {
        return getImageUrl(getCorrectId(id) + "Promo.webp", context)
    }

    /**
     * Both folders must be complete unless requireScaled is false, in which case only the
     * originals count.
     */
    fun isPackDownloaded(
        requireScaled: Boolean = true
    ): Boolean {
        val originalReady = hasExpectedFiles(getRootContentFolder(), stickers)
        if (!requireScaled) {
            return originalReady
        }
        val scaledReady = hasExpectedFiles(getScaledContentFolder(), stickers)
        return originalReady && scaledReady
    }

    fun removeModifiedResult() {
        getModifiedContentFolder().listFiles()?.forEach { file ->
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * A null bitmap writes nothing, and an existing file is replaced. createNewFile sits outside
     * the try, so its IOException reaches the caller, while a failed write is recorded and
     * swallowed.
     */
    fun writeModifiedResult(fileName: String, bitmap: Bitmap? = null) {
        val packModifiedFolder = getModifiedContentFolder()
        val f = File(packModifiedFolder.absolutePath + "/" + fileName)
        if (bitmap != null) {
            if (f.exists()) {
                f.delete()
            }
            f.createNewFile()
            try {
                FileOutputStream(f.absolutePath).use { out -> bitmap.compress(PNG, 100, out) }
            } catch (e: IOException) {
                recordCrash(e)
                e.printStackTrace()
            }
        }
    }

    @Throws(IOException::class)
    fun writeEditorModifiedResultToTemp(context: Context, fileName: String, bitmap: Bitmap? = null) {
        val editorTempFolder = CommonAppUtil.getTempCacheFolder(context, true)
        val f = File(editorTempFolder.absolutePath + "/" + fileName)
        if (bitmap != null) {
            if (f.exists()) {
                f.delete()
            }
            f.createNewFile()
            try {
                FileOutputStream(f.absolutePath).use { out -> bitmap.compress(PNG, 100, out) }
            } catch (e: IOException) {
                e.printStackTrace()
                throw e
            }
        }
    }

    companion object {

        /**
         * Caps how many missing names buildPackDiagnostic prints for each list.
         */
        private const val MAX_LOGGED_MISSING_ITEMS = 8
    }
}
