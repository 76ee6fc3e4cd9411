/*
 * Request body that Gson serializes for a guest checkout, pairing an email and product ID with a
 * card cryptogram packet, all three non-null.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

data class GuestCheckoutSessionRequest(
    @SerializedName("email")
    val email: String,

    @SerializedName("productId")
    val productId: String,

    @SerializedName("cardCryptogramPacket")
    val cardCryptogramPacket: String,
)
