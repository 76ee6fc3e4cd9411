/*
 * Parcelable UI state for the cloud auth screen. It starts IDLE, with the invalid-credentials
 * string as its default error message.
 */
package com.peltalia.leto.features.subscription.presentation.auth

import com.peltalia.leto.R
import com.peltalia.leto.features.core.presentation.BaseState
import kotlinx.parcelize.Parcelize

@Parcelize
data class CloudAuthState(
    val screenState: CloudAuthScreenState = CloudAuthScreenState.IDLE,
    val errorMessageRes: Int = R.string.paywall_cloud_auth_invalid_credentials,
) : BaseState
