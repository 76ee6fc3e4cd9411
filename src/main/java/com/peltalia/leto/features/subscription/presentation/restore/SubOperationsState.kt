/*
 * Immutable, parcelable state for the subscription operations screen; a default instance is IDLE,
 * with no ErrorMessage and errorMessageRes set to 0.
 */
package com.peltalia.leto.features.subscription.presentation.restore

import android.annotation.SuppressLint
import com.peltalia.leto.features.core.presentation.BaseState
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class SubOperationsState(
    val screenState: SubOperationsScreenState = SubOperationsScreenState.IDLE,
    val message: ErrorMessage? = null,
    val errorMessageRes: Int = 0,
): BaseState
