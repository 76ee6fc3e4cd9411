/*
 * Gson request body carrying a single email under the key "email".
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

data class RestoreByEmailRequest(
    @SerializedName("email")
    val email: String,
)
