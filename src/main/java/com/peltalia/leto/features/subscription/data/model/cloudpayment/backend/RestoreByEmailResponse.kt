/*
 * Holds the server reply to restoring access by email, read by Gson from JSON keys that match the
 * property names. Next to the restored flag it can carry a token with expiresIn, the user and plan
 * data, an entitlement, a signature and an ApiError.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so restored reads false and the rest null when the JSON omits
 * them.
 */
data class RestoreByEmailResponse(
    @SerializedName("restored")
    val restored: Boolean = false,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("expiresIn")
    val expiresIn: Int? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("plan")
    val plan: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("periodEnd")
    val periodEnd: String? = null,
    @SerializedName("cancelAtPeriodEnd")
    val cancelAtPeriodEnd: Boolean? = null,
    @SerializedName("entitlement")
    val entitlement: EntitlementDto? = null,
    @SerializedName("signature")
    val signature: String? = null,
    @SerializedName("error")
    val error: ApiError? = null,
    @SerializedName("subscriptionExpired")
    val subscriptionExpired: Boolean? = null,
)
