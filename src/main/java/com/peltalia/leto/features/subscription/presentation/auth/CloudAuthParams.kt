/*
 * Parcelable fragment argument: SubscribeParams plus an optional email to prefill, null by
 * default.
 */
package com.peltalia.leto.features.subscription.presentation.auth

import android.os.Parcelable

import com.peltalia.leto.features.subscription.presentation.SubscribeParams
import kotlinx.parcelize.Parcelize

@Parcelize
data class CloudAuthParams(
    val params: SubscribeParams,
    val prefillEmail: String? = null,
) : Parcelable
