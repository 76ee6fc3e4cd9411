/*
 * Auth reply holding a token, a Long expiresIn, a userId and an optional ApiError; only error has
 * a default.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

data class AuthTokenResponse(
    @SerializedName("token") val token: String,
    @SerializedName("expiresIn") val expiresIn: Long,
    @SerializedName("userId") val userId: String,
    @SerializedName("error") val error: ApiError? = null,
)
