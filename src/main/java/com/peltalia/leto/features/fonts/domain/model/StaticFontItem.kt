/*
 * Manages the on-disk pack of a static font, which is a source webp image, one PNG slice per
 * character in `letters`, a JSON mapping from each character to its slice, and an optional
 * letter-back image, all under `rootContentFolder`. Slices are written one glyph at a time, and
 * the mapping is written as JSON. The mapping is checked against `letters` by position; when the
 * check fails, it is rebuilt from the slices on disk and saved again. `verifyContent` and
 * `buildPackDiagnostic` inspect the same files, but only `verifyContent` creates folders and
 * repairs the mapping as a side effect.
 */
package com.peltalia.leto.features.fonts.domain.model

import android.content.Context
import android.graphics.Bitmap
import com.peltalia.leto.features.fonts.presentation.model.StaticChar
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileOutputStream

class StaticFontItem(
    baseFont: BaseFont,
    val onlyRussian: Boolean,
    val reverse: Boolean,
    val letterBackColor: String?,
    val useLetterBack: Boolean
) : BaseFont(baseFont) {

    /**
     * Each read creates the folder if it is absent; `mkdir` does not create parents, so
     * `rootContentFolder` must already exist.
     */
    val slicesContentFolder
        get() = File(rootContentFolder.absolutePath + "/" + SLICES_FOLDER).apply {
            if (!this.exists()) this.mkdir()
        }
    /**
     * Returns the stored mapping if it matches `letters`, or else a mapping rebuilt from complete
     * slices, which is persisted as pretty-printed JSON. If neither is available, it returns an
     * empty list.
     */
    val mappingContent
        get() = readMappingContent(mappingFile).takeIf { isMappingValid(it) }
            ?: recoverMappingFromSlices().takeIf { it.isNotEmpty() }?.also { recoveredMapping ->
                val mappingContent = GsonBuilder().setPrettyPrinting().create().toJson(recoveredMapping)
                writeMappingFile(mappingContent)
            }
            ?: emptyList()
    /**
     * Reading this property creates an empty file if none exists, so `writeMappingFile` always has
     * a target.
     */
    val mappingFile: File
        get() {
            val mappingFile = File(rootContentFolder.absolutePath + "/" + mappingFileName)
            if(!mappingFile.exists()) mappingFile.createNewFile()
            return mappingFile
        }

    override fun getPromo(context: Context): String {
        return when (localeIsRussian()) {
            true -> getImageUrl(getCorrectId(id) + "Promo.webp", context)
            else -> getImageUrl(getCorrectId(id) + "EnPromo.webp", context)
        }
    }

    /**
     * `context` is not used, and the file may not exist yet.
     */
    fun getLetterBack(context: Context): File {
        return File(rootContentFolder.absolutePath + "/" + LETTER_BACK_NAME)
    }

    fun getFontWebpFile(): String {
        return rootContentFolder.absolutePath + "/" + getCorrectId(id) + WEBP_FORMAT
    }

    /**
     * Reads files without creating them, so it has no side effects. `slices` counts every
     * non-empty file in the folder, while `missingSlices` checks the expected names, so the two
     * can disagree. For example, with 12 missing slices, 8 names are listed followed by "..+4".
     */
    fun buildPackDiagnostic(context: Context): String {
        val fontId = getCorrectId(id)
        val originalFile = File(rootContentFolder, fontId + WEBP_FORMAT)
        val mappingFile = File(rootContentFolder, mappingFileName)
        val slicesFolder = File(rootContentFolder, SLICES_FOLDER)
        val expectedSliceNames = (letters.indices).map { "$it$PNG_FORMAT" }
        val missingSlices = expectedSliceNames.filterNot { sliceName ->
            File(slicesFolder, sliceName).let { it.exists() && it.length() > 0L }
        }
        // `listFiles` yields null when the folder is absent, which gives 0.
        val slicesCount = slicesFolder.listFiles()?.count { it.length() > 0L } ?: 0
        val mappingValid = isMappingValid(readMappingContent(mappingFile))
        val letterBack = getLetterBack(context)
        val letterBackReady = !useLetterBack || (letterBack.exists() && letterBack.length() > 0L)

        return buildString {
            append("PACK_DIAG[STATIC_FONT] ")
            append("id=").append(fontId)
            append(" expected=").append(letters.length)
            append(" original=").append(if (originalFile.exists() && originalFile.length() > 0L) "1/1" else "0/1")
            append(" scaled=n/a")
            append(" slices=").append(slicesCount).append("/").append(letters.length)
            append(" mapping=").append(if (mappingValid) "1/1" else "0/1")
            append(" letterBackRequired=").append(useLetterBack)
            append(" letterBack=").append(if (letterBackReady) "1/1" else "0/1")
            append(" missingSlices=").append(missingSlices.take(MAX_LOGGED_MISSING_ITEMS))
            if (missingSlices.size > MAX_LOGGED_MISSING_ITEMS) {
                append("..+").append(missingSlices.size - MAX_LOGGED_MISSING_ITEMS)
            }
        }
    }

    /**
     * The pack is valid only if the webp, the slices, the mapping and, when required, the letter
     * back are all present and non-empty.
     */
    fun verifyContent(context: Context): Boolean {
        val fontId = getCorrectId(id)
        val originalFile = File(rootContentFolder, fontId + WEBP_FORMAT)
        val mappingFile = File(rootContentFolder, mappingFileName)
        val slices = slicesContentFolder.listFiles() ?: emptyArray()
        // This checks only the slice count and sizes, not the file names; `ensureMappingFileValid`
        // checks the names through recovery.
        val slicesValid = slices.size == letters.length && slices.all { it.length() > 0L }
        // Short-circuiting means the mapping is only checked, and possibly rewritten, when the
        // slices are complete. Because of that, the `mappingFile.exists()` check below sees any
        // file just written.
        val mappingValid = slicesValid && ensureMappingFileValid(mappingFile)
        val letterBackValid = !useLetterBack || (getLetterBack(context).exists() && getLetterBack(context).length() > 0L)
        return originalFile.exists() && originalFile.length() > 0L && mappingFile.exists() && mappingValid && slicesValid && letterBackValid
    }

    /**
     * Overwrites any existing slice of the same name. PNG is lossless, so the quality argument has
     * no effect.
     */
    fun writeGlyphToFile(glyph: Bitmap, fileName: String): File {
        val file = File(slicesContentFolder.absolutePath + "/" + fileName + PNG_FORMAT)
        FileOutputStream(file.absolutePath).use { fileOutputStream ->
            glyph.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
        }
        // The bitmap is recycled here, so callers must not use `glyph` after this call.
        if (!glyph.isRecycled) glyph.recycle()
        return file
    }

    fun writeLetterBackToFile() {
    }

    /**
     * Replaces the whole file content; Kotlin's `toByteArray` encodes as UTF-8.
     */
    fun writeMappingFile(content: String) {
        FileOutputStream(mappingFile).use { fileOutputStream ->
            fileOutputStream.write(content.toByteArray())
        }
    }

    /**
     * Returns false when the slices cannot rebuild the mapping or when writing the rebuilt mapping
     * throws.
     */
    private fun ensureMappingFileValid(mappingFile: File): Boolean {
        val existingMapping = readMappingContent(mappingFile)
        if (isMappingValid(existingMapping)) return true

        val rebuiltMapping = recoverMappingFromSlices()
        if (rebuiltMapping.isEmpty()) return false

        return try {
            val content = GsonBuilder().setPrettyPrinting().create().toJson(rebuiltMapping)
            writeMappingFile(content)
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Entry i must hold `letters[i]` and "i.png". For example, letters "AB" needs
     * `[{A,"0.png"},{B,"1.png"}]`. An empty `letters` together with an empty mapping counts as
     * valid.
     */
    private fun isMappingValid(mapping: List<StaticChar>): Boolean {
        if (mapping.size != letters.length) return false
        return mapping.indices.all { index ->
            mapping[index].character == letters[index] && mapping[index].fileName == "$index$PNG_FORMAT"
        }
    }

    private fun recoverMappingFromSlices(): List<StaticChar> {
        val slicesFolder = slicesContentFolder
        if (letters.isEmpty()) return emptyList()
        // The `return` inside this inline lambda exits the whole function, not just one element.
        return letters.mapIndexed { index, char ->
            val sliceFile = File(slicesFolder, "$index$PNG_FORMAT")
            // Any missing or empty slice makes the whole recovery fail
            if (!sliceFile.exists() || sliceFile.length() <= 0L) return emptyList()
            StaticChar(
                character = char,
                fileName = sliceFile.name
            )
        }
    }

    /**
     * Any missing, empty or unparsable file yields an empty list, which `isMappingValid` rejects
     * unless `letters` is empty.
     */
    private fun readMappingContent(mappingFile: File): List<StaticChar> {
        if (!mappingFile.exists() || mappingFile.length() <= 0L) return emptyList()
        return try {
            val bytes = ByteArray(mappingFile.length().toInt())
            // A single `read` call is expected to fill the buffer sized to the file length.
            mappingFile.inputStream().use { it.read(bytes) }
            val json = String(bytes)
            val mappingType = object : TypeToken<List<StaticChar>>() {}.type
            Gson().fromJson(json, mappingType) ?: emptyList()
        } catch (_: Exception) {
            emptyList()
        }
    }

    companion object {
        private const val SLICES_FOLDER = "slices"
        private const val mappingFileName = "mapping.json"
        private const val PNG_FORMAT = ".png"
        private const val WEBP_FORMAT = ".webp"
        private const val LETTER_BACK_NAME = "LetterBack.png"
        /**
         * Caps how many missing slice names the diagnostic line lists.
         */
        private const val MAX_LOGGED_MISSING_ITEMS = 8
    }

}
