/*
 * Carries entitlement data that Gson reads from a backend JSON object: plan, status, a
 * cancellation flag and UTC timestamps kept as raw strings, with every property nullable.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

/**
 * No field is required, so an empty JSON object yields an instance with every property null. This
 * class never parses the timestamp strings into dates.
 */
data class EntitlementDto(
    @SerializedName("sub")
    val sub: String? = null,

    @SerializedName("aud")
    val aud: String? = null,

    @SerializedName("jti")
    val jti: String? = null,

    @SerializedName("version")
    val version: Int? = null,

    @SerializedName("plan")
    val plan: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("cancelAtPeriodEnd")
    val cancelAtPeriodEnd: Boolean? = null,

    @SerializedName("periodEndUtc")
    val periodEndUtc: String? = null,

    @SerializedName("graceEndUtc")
    val graceEndUtc: String? = null,

    @SerializedName("issuedAtUtc")
    val issuedAtUtc: String? = null,

    @SerializedName("nextCheckUtc")
    val nextCheckUtc: String? = null,
)
