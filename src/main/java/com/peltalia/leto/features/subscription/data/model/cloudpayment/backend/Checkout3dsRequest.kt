/*
 * Request body for the 3ds checkout step: subscriptionId, a Long transactionId and paRes, all
 * required.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

data class Checkout3dsRequest(
    @SerializedName("subscriptionId") val subscriptionId: String,
    @SerializedName("transactionId") val transactionId: Long,
    @SerializedName("paRes") val paRes: String,
)
