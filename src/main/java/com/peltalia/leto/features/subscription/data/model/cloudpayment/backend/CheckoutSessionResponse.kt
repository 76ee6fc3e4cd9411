/*
 * Holds the backend's reply to a checkout-session request as Gson reads it from JSON, with each
 * key bound by SerializedName and every property nullable except requires3ds.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can call.
 * Keys absent from the JSON therefore leave null, or false for requires3ds.
 */
data class CheckoutSessionResponse(
    @SerializedName("subscriptionId")
    val subscriptionId: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("requires3ds")
    val requires3ds: Boolean = false,

    @SerializedName("transactionId")
    val transactionId: Long? = null,

    @SerializedName("acsUrl")
    val acsUrl: String? = null,

    @SerializedName("paReq")
    val paReq: String? = null,

    @SerializedName("token")
    val token: String? = null,

    @SerializedName("expiresIn")
    val expiresIn: Long? = null,

    @SerializedName("userId")
    val userId: String? = null,

    @SerializedName("isNewUser")
    val isNewUser: Boolean? = null,

    @SerializedName("alreadySubscribed")
    val alreadySubscribed: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("error")
    val error: ApiError? = null,
)
