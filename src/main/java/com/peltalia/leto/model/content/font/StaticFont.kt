/*
 * Extends a Font with flags used by static fonts and builds paths to its letter-back PNG and WebP
 * files. The instance methods forward their own id and content type to the companion builders,
 * which can also be called with just an id and type.
 */
package com.peltalia.leto.model.content.font

import android.content.Context
import com.peltalia.leto.model.content.ContentType

class StaticFont(
    font: Font,
    val onlyRussian: Boolean,
    val reverse: Boolean,
    val letterBackColor: String?,
    val useLetterBack: Boolean
) : Font(font) {

    fun getLetterBack(context: Context, isDownload: Boolean): String {
        return getLetterBack(context, id, contentType, isDownload)
    }

    fun getWebp(context: Context, isDownload: Boolean): String {
        return getWebp(context, id, contentType, isDownload)
    }

    companion object {
        fun getLetterBack(
            context: Context,
            id: String,
            contentType: ContentType,
            isDownload: Boolean
        ): String {
            // The result is the content folder, a slash, the corrected id, then LetterBack.png.
            return getContentFolder(
                context,
                id,
                contentType,
                isDownload
            ) + '/' + getCorrectId(
                id
            ) + "LetterBack.png"
        }

        fun getWebp(
            context: Context,
            id: String,
            contentType: ContentType,
            isDownload: Boolean
        ): String {
            // Same layout as getLetterBack, but ending in .webp instead.
            return getContentFolder(
                context,
                id,
                contentType,
                isDownload
            ) + "/" + getCorrectId(id) + ".webp"
        }
    }

}
