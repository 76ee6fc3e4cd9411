/*
 * Request body opening a checkout session, sending the chosen productId with a
 * cardCryptogramPacket string.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

data class CheckoutSessionRequest(
    @SerializedName("productId") val productId: String,
    @SerializedName("cardCryptogramPacket") val cardCryptogramPacket: String,
)
