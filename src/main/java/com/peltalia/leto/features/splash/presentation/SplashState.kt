/*
 * Parcelable splash state with one flag, isFirstLaunch, false by default.
 */
package com.peltalia.leto.features.splash.presentation

import android.os.Parcelable
import com.peltalia.leto.features.core.presentation.BaseState
import kotlinx.parcelize.Parcelize

@Parcelize
data class SplashState(
    val isFirstLaunch: Boolean = false
) : BaseState, Parcelable
