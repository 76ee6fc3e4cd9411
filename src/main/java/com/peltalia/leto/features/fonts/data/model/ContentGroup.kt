/*
 * Content categories, each pairing a name resource with a section title resource that both font
 * groups and both sticker groups share; both helpers insert the localized name into a format
 * resource.
 */
package com.peltalia.leto.features.fonts.data.model

import android.content.Context
import androidx.annotation.StringRes
import com.peltalia.leto.R

enum class ContentGroup(
    @StringRes val nameRes: Int,
    @StringRes val titleRes: Int,
) {
    STATIC_FONT(R.string.static_font, R.string.fonts),
    ANIMATED_FONT(R.string.animated_font, R.string.fonts),
    TEXT_FONT(R.string.text_font, R.string.calligraphy),
    STICKER(R.string.sticker, R.string.stickers),
    ANIMATED_STICKER(R.string.animated_sticker, R.string.stickers),
    BACKGROUND(R.string.background, R.string.backdrops);

    /**
     * The result follows the current locale's strings, so one group yields different folder text
     * under different languages.
     */
    fun getFolder(context: Context): String {
        val format = context.getString(R.string.content_folder)
        return String.format(format, context.getString(nameRes))
    }

    fun getNames(context: Context): String {
        val format = context.getString(R.string.content_names)
        return String.format(format, context.getString(nameRes))
    }
}
