/*
 * Holds the metadata shared by font content: the letter set, per-letter widths, line spacing,
 * kerning and optional indents. Subclasses wrap an already-built Font through the copy
 * constructor, and the class picks a locale-dependent promo path and probes the letter set for
 * supported scripts.
 */
package com.peltalia.leto.model.content.font

import android.content.Context
import com.peltalia.leto.model.content.Content
import com.peltalia.leto.model.content.ContentType

abstract class Font : Content {

    val animated: Boolean
    var letters: String

    var widths: Map<String, Int>

    val lineSpacing: Float

    val kerning: Int

    @Suppress("SpellCheckingInspection")
    val indent: Map<String, Int>?

    constructor(
        content: Content, animated: Boolean,
        letters: String,
        widths: Map<String, Int>,
        lineSpacing: Float,
        kerning: Int,
        indent: Map<String, Int>?
    ) : super(content) {
        this.animated = animated
        this.letters = letters
        this.widths = widths
        this.lineSpacing = lineSpacing
        this.kerning = kerning
        this.indent = indent
    }

    /**
     * Passes font itself as the Content argument, then carries over every font field, so a
     * subclass wraps a fully built Font.
     */
    constructor(font: Font) : this(
        font, font.animated, font.letters,
        font.widths, font.lineSpacing,
        font.kerning, font.indent
    )

    override fun getPromo(context: Context, isDownload: Boolean): String {
        // Only static and animated font types get a promo path, chosen by locale; every other type
        // yields an empty string.
        when (contentType) {
            ContentType.STATIC_FONT, ContentType.ANIMATED_FONT -> {
                return if (localeIsRussian()) getPromo(
                    context,
                    id,
                    contentType,
                    isDownload
                ) else getEnPromo(context, id, contentType, isDownload)
            }

            else -> return ""
        }
    }

    /**
     * Each check probes sample characters: Й or й stands for Cyrillic, Q or q for Latin, 0 for
     * digits, and lowercase q or й for small letters.
     */
    fun hasRussian() = letters.contains("Й") || letters.contains("й")
    fun hasEnglish() = letters.contains("Q") || letters.contains("q")
    fun hasDigits() = letters.contains("0")
    fun hasSmallLetters() = letters.contains("q") || letters.contains("й")

    companion object {
        fun getEnPromo(
            context: Context,
            id: String,
            contentType: ContentType,
            isDownload: Boolean
        ): String {
            // The result is the content folder, a slash, the corrected id, then EnPromo.webp.
            return getContentFolder(
                context,
                id,
                contentType,
                isDownload
            ) + '/' + getCorrectId(
                id
            ) + "EnPromo.webp"
        }
    }
}
