/*
 * Result of the email credentials request: the sent and success flags, the message and the
 * ApiError are each null when the JSON omits them.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

data class AuthCredentialsResponse(
    @SerializedName("sent") val sent: Boolean? = null,
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error") val error: ApiError? = null,
)
