/*
 * Adds glyph data to a content item: the letter set, per-letter widths, spacing, kerning and
 * indents. Promo images live directly under the base URL rather than in the content root folder.
 * The letter set also drives simple checks of which alphabets the font covers.
 */
package com.peltalia.leto.features.fonts.domain.model

import android.content.Context
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen

abstract class BaseFont(
    baseContent: BaseContent,
    val animated: Boolean,
    var letters: String,
    var widths: Map<String, Int>,
    val lineSpacing: Float,
    val kerning: Int,
    val indent: Map<String, Int>?,
    ) : BaseContent(baseContent) {

    /**
     * The widths and indent maps are passed by reference, so the copy shares those instances with
     * the source.
     */
    constructor(font: BaseFont) : this(
        baseContent = font,
        animated = font.animated,
        letters = font.letters,
        widths = font.widths,
        lineSpacing = font.lineSpacing,
        kerning = font.kerning,
        indent = font.indent,
    )

    /**
     * Only font types get a promo; every other type yields an empty string.
     */
    override fun getPromo(context: Context): String = when (contentType) {
        TypeContentScreen.STATIC_FONT, TypeContentScreen.ANIMATED_FONT ->
            if (localeIsRussian()) "$baseUrl/${getCorrectId(id)}/Promo.webp"
            else getPromoEn(context)
        else -> ""
    }

    override fun getPromoEn(context: Context): String = "$baseUrl/${getCorrectId(id)}/EnPromo.webp"

    /**
     * Digit support is inferred from the presence of "0".
     */
    fun hasDigits(): Boolean = letters.contains("0")

    /**
     * English coverage is inferred from Q in either case.
     */
    fun hasEnglish(): Boolean = letters.contains("Q") || letters.contains("q")

    /**
     * Russian coverage is inferred from Й in either case.
     */
    fun hasRussian(): Boolean = letters.contains("Й") || letters.contains("й")

    /**
     * Lowercase support means q or й is present.
     */
    fun hasSmallLetters() = letters.contains("q") || letters.contains("й")
}
