/*
 * Describes background content as a list of image file names and builds paths to them, either from
 * an id alone or from an instance's own content folder.
 */
package com.peltalia.leto.model.content.background

import android.content.Context
import com.peltalia.leto.model.content.Content
import com.peltalia.leto.model.content.ContentType

/**
 * A null content is replaced by an anonymous Content before being passed to the superclass
 * constructor.
 */
data class Background(
    val content: Content? = null,
    val backgrounds: List<String> = emptyList()
) :
    Content(content ?: object : Content() {}) {
    companion object {
        fun getBackground(
            context: Context,
            id: String,
            item: String,
            isDownload: Boolean
        ): String {
            return getContentFolder(
                context,
                id,
                ContentType.BACKGROUND,
                isDownload
            ) + "/" + item
        }

        fun isDownloaded(context: Context, id: String): Boolean {
            return isDownloaded(context, id, ContentType.BACKGROUND)
        }
    }

    // Indexes backgrounds by nr, so an nr outside 0 until backgrounds.size throws
    // IndexOutOfBoundsException.
    fun getBackground(context: Context, nr: Int, isDownload: Boolean): String {
        return getContentFolder(context, isDownload) + "/" + backgrounds[nr]
    }
}
