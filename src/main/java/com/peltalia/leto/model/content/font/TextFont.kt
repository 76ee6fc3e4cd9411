/*
 * Extends a Font with a font file name and line-height multiple, resolving the file inside the
 * content folder.
 */
package com.peltalia.leto.model.content.font

import android.content.Context

class TextFont(
    font: Font,
    val fontFileName: String,
    val lineHeightMultiple: Float
) : Font(font) {
    fun getFontFile(context: Context, isDownload: Boolean): String {
        return getContentFolder(context, isDownload) + '/' + fontFileName
    }
}
