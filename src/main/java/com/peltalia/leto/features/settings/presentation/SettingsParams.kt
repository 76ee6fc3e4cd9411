package com.peltalia.leto.features.settings.presentation

import android.os.Parcelable
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import kotlinx.parcelize.Parcelize

/**
 * The tab the settings screen was opened from; null when it is opened from the paywall.
 */
@Parcelize
data class SettingsParams(
    val typeScreen: TypeContentScreen? = null
) : Parcelable
