/*
 * Lists the error codes a response can carry, named the same way for both Gson and
 * kotlinx.serialization.
 */
package com.peltalia.leto.features.core.domain.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
enum class ErrorCode {
    @SerializedName("UNKNOWN")
    UNKNOWN,
    @SerializedName("UNAVAILABLE_SUBSCRIPTIONS")
    UNAVAILABLE_SUBSCRIPTIONS
}
