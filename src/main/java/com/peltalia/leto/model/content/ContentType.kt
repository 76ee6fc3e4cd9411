/*
 * Lists the six content kinds, each pairing a string resource for its name with one for its
 * section title, which several kinds share. getFolder and getNames fill the content_folder and
 * content_names templates with the kind's name.
 */
package com.peltalia.leto.model.content

import android.content.Context
import androidx.annotation.StringRes
import com.peltalia.leto.R

enum class ContentType(@StringRes val nameRes: Int, @StringRes val titleRes: Int) {
    STATIC_FONT(R.string.static_font, R.string.fonts),
    ANIMATED_FONT(R.string.animated_font, R.string.fonts),
    TEXT_FONT(R.string.text_font, R.string.calligraphy),
    STICKER(R.string.sticker, R.string.stickers),
    ANIMATED_STICKER(R.string.animated_sticker, R.string.stickers),
    BACKGROUND(R.string.background, R.string.backdrops);

    fun getFolder(context: Context): String =
        String.format(context.getString(R.string.content_folder), context.getString(nameRes))

    fun getNames(context: Context): String =
        String.format(context.getString(R.string.content_names), context.getString(nameRes))
}
