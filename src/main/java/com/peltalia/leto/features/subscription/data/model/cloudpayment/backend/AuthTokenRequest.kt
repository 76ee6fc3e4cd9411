package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

/**
 * Sign-in with the e-mail and the password the backend sent by send-credentials.
 */
data class AuthTokenRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
)
