/*
 * Holds a tag key and two display names. localeName returns name when the default locale's
 * language is "ru", and enName otherwise.
 */
package com.peltalia.leto.model.content

import androidx.annotation.Keep
import java.util.Locale

data class TagLocalization(
    val tag: String,
    val enName: String,
    val name: String
)  {

    @get:Keep
    val localeName: String get() = if (localeIsRussian()) this.name else this.enName

    private fun localeIsRussian(): Boolean {
        return Locale.getDefault().language.equals("ru")
    }
}
