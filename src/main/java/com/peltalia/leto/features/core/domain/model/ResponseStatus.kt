/*
 * Response statuses, with OK and ERROR given the lowercase names "ok" and "error" for both Gson
 * and kotlinx.serialization.
 */
package com.peltalia.leto.features.core.domain.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ResponseStatus {
    @SerializedName("ok")
    @SerialName("ok")
    OK,

    @SerializedName("error")
    @SerialName("error")
    ERROR,

    /**
     * Has no custom wire name and is ResponseResult's default status.
     */
    UNKNOWN;
}
