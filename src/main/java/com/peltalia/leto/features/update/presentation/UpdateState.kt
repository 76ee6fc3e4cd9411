/*
 * View state for the update screen. Until the view model reloads it, the defaults show the skip
 * button with a count of zero.
 */
package com.peltalia.leto.features.update.presentation

import android.os.Parcelable
import com.peltalia.leto.features.core.presentation.BaseState
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateState(
    val skipUpdate: Boolean = true,
    val skipTimes: Int = 0
) :
    BaseState, Parcelable
