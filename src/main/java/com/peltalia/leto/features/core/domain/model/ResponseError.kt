/*
 * Holds a response's error code and description for Gson or kotlinx.serialization; either field
 * may be null.
 */
package com.peltalia.leto.features.core.domain.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseError (
    @SerializedName("errorCode") val errorCode: ErrorCode?,
    @SerializedName("description") val description: String?
)
