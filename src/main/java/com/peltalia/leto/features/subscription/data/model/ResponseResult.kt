/*
 * Generic wrapper that Gson fills from a JSON body with "Model", "Success" and optional "Message"
 * keys.
 */
package com.peltalia.leto.features.subscription.data.model

import com.google.gson.annotations.SerializedName

data class ResponseResult<T>(
    @SerializedName("Model")
    val model: T,
    @SerializedName("Success")
    val success: Boolean,
    @SerializedName("Message")
    val message: String? = null
)
