/*
 * A tag label with English and Russian names. localeName reads the default locale on every access
 * and returns name when the language is "ru", otherwise enName. The invoke operator maps name to
 * enName and nameRU to name.
 */
package com.peltalia.leto.features.fonts.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import java.util.Locale

@Parcelize
data class TagItemLocalization(
    val tag: String,
    val enName: String,
    val name: String,
    val font: String? = null,
) : Parcelable, Serializable {

    private fun localeIsRussian(): Boolean = Locale.getDefault().language == "ru"

    val localeName
        get() = if (localeIsRussian()) name else enName

    companion object {
        /** The form the favourites filter builds it with: name in English, nameRU in Russian. */
        operator fun invoke(tag: String, name: String, nameRU: String) =
            TagItemLocalization(tag = tag, enName = name, name = nameRU)
    }
}
