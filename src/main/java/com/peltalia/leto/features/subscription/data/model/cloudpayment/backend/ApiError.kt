/*
 * Gson model of a backend error, with an optional code and message that stay null when absent.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

data class ApiError(
    @SerializedName("code") val code: String? = null,
    @SerializedName("message") val message: String? = null,
)
