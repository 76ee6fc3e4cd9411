/*
 * Parcelable and serializable error payload with optional message text and integer image, both
 * defaulting to null.
 */
package com.peltalia.leto.features.subscription.presentation.restore

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorMessage(
    val message: String? = null,
    val image: Int? = null
) : Parcelable,Serializable
