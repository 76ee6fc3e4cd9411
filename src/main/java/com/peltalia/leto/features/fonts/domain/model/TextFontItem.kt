/*
 * Describes a text font, either bundled with the app or imported by the user, and loads it as an
 * Android Typeface. The path is resolved first: a user font's stored name is used as the full
 * path, and a bundled font's name is placed under the content root folder. getTypeface then loads
 * from that path through a cache shared by every instance, and falls back to the default typeface.
 * Deleting a user font removes its cached typeface before removing the file.
 */
package com.peltalia.leto.features.fonts.domain.model

import android.graphics.Typeface
import android.util.LruCache
import com.peltalia.leto.utils.debugConsole
import com.peltalia.leto.utils.recordCrash
import com.peltalia.leto.utils.recordCrashBreadCrumb
import java.io.File

class TextFontItem(
    baseFont: BaseFont,
    val fontFileName: String,
    val lineHeightMultiple: Float,
    val isUserFont: Boolean = false,
) : BaseFont(baseFont) {

    fun buildPackDiagnostic(): String {
        val fontFilePath = getFontFilePath()
        val file = File(fontFilePath)
        val expected = 1
        // original is 1 only when the file exists and is not empty, so a zero-length file counts
        // as missing.
        val fileExists = file.exists() && file.length() > 0L
        val original = if (fileExists) 1 else 0
        val scaled = "n/a"
        val slices = "n/a"
        val mapping = "n/a"

        return "PACK_DIAG[TEXT_FONT] id=${getCorrectId(id)} expected=$expected original=$original/$expected scaled=$scaled slices=$slices mapping=$mapping isUserFont=$isUserFont path=$fontFilePath"
    }

    fun deleteUserFont(): Boolean {
        if (isUserFont) {
            typefaceCache.remove(fontFileName)
            val file = File(fontFileName)
            return file.delete()
        }
        return false
    }

    /**
     * Without the JvmName, this getter would clash on the JVM with the getFontFilePath method,
     * which has the same signature.
     */
    val fontFilePath: String @JvmName("fontFilePath") get() = getFontFilePath()

    val typeface: Typeface @JvmName("typeface") get() = getTypeface()

    fun getFontFilePath(): String {
        return if (isUserFont) {
            fontFileName
        } else {
            "${rootContentFolder.absolutePath}/$fontFileName"
        }
    }

    fun getTypeface(): Typeface {
        val filePath = getFontFilePath()
        if (filePath.isEmpty()) return Typeface.DEFAULT

        typefaceCache.get(filePath)?.let { return it }

        val fontFile = File(filePath)
        // A missing file returns the default typeface without caching it, so a file that appears
        // later is picked up on a later call.
        if (!fontFile.exists()) return Typeface.DEFAULT

        return try {
            Typeface.createFromFile(filePath).apply {
                typefaceCache.put(filePath, this)
            }
        } catch (e: Exception) {
            val errorMessage = "problem font path - $filePath, font name - ${id}, isUserFont - $isUserFont"
            debugConsole(errorMessage)
            recordCrashBreadCrumb(errorMessage)
            recordCrash(e)
            Typeface.DEFAULT
        }
    }

    companion object {
        /**
         * The cache is keyed by full file path and shared by all instances. It holds at most 20
         * typefaces and drops the least recently used one first.
         */
        private val typefaceCache = LruCache<String, Typeface>(20)
    }
}
