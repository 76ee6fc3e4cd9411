/*
 * Wraps a JSON reply: a Model payload of caller-chosen type T, a Success flag and an optional
 * Message.
 */
package com.peltalia.leto.quasavia.model

import com.google.gson.annotations.SerializedName

data class Response<T>(
    @SerializedName("Model")
    val model: T,

    @SerializedName("Success")
    val success: Boolean,

    @SerializedName("Message")
    val message: String? = null
)
