/*
 * Lists sticker file names for a content item and resolves one by index under the content folder.
 */
package com.peltalia.leto.model.content.sticker

import android.content.Context
import com.peltalia.leto.model.content.Content

open class Sticker(
    content: Content,
    val stickers: List<String>
) : Content(content) {

    /**
     * Passes the source as Content and reuses its sticker list.
     */
    constructor(sticker: Sticker) : this(sticker, sticker.stickers)

    fun getSticker(context: Context, nr: Int, isDownload: Boolean): String {
        return getContentFolder(context, isDownload) + "/" + stickers[nr]
    }
}
