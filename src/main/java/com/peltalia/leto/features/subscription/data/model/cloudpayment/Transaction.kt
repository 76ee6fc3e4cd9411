package com.peltalia.leto.features.subscription.data.model.cloudpayment

import com.google.gson.annotations.SerializedName

/**
 * Model of payments/cards/auth and payments/cards/post3ds. acsUrl and paReq are set when the bank
 * asks for 3-D Secure; token is the card token a subscription is created with.
 */
data class Transaction(
    @SerializedName("TransactionId")
    val transactionId: Long,
    @SerializedName("Token")
    val cardToken: String? = null,
    @SerializedName("AcsUrl")
    val acsUrl: String? = null,
    @SerializedName("PaReq")
    val paReq: String? = null,
    @SerializedName("CardHolderMessage")
    val cardHolderMessage: String? = null
)
