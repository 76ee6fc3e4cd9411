/*
 * Wraps a payload of type T with a status and an optional error, in a form both Gson and
 * kotlinx.serialization can read and write.
 */
package com.peltalia.leto.features.core.domain.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Each field has a default, so kotlinx.serialization can decode input that lacks any of these
 * keys.
 */
@Serializable
data class ResponseResult<T>(
    @SerializedName("status")
    val status: ResponseStatus = ResponseStatus.UNKNOWN,

    @SerializedName("responseData")
    val responseData: T? = null,

    @SerializedName("error")
    val error: ResponseError? = null
)
