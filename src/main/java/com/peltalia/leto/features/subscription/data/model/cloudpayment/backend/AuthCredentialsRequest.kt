/*
 * Request body carrying a single required email that Gson serializes as email.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

data class AuthCredentialsRequest(
    @SerializedName("email") val email: String,
)
