/*
 * Chooses the store variant from the build flavor name, ignoring case, so "RuStore" maps to
 * RUSTORE and any unknown flavor falls back to GOOGLE_PLAY.
 */
package com.peltalia.leto.features.billing

import com.peltalia.leto.BuildConfig

enum class StoreFlavor {
    GOOGLE_PLAY,
    RUSTORE,
    APP_GALLERY,
    ;

    companion object {
        fun fromBuildConfig(): StoreFlavor {
            return when (BuildConfig.FLAVOR.lowercase()) {
                "rustore" -> RUSTORE
                "appgallery" -> APP_GALLERY
                else -> GOOGLE_PLAY
            }
        }
    }
}
