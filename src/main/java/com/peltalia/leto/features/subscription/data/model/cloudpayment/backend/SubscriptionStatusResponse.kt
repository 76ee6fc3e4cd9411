/*
 * Gson model of a status reply; each field is nullable and defaults to null, so a key absent from
 * the JSON leaves its field null.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

data class SubscriptionStatusResponse(
    @SerializedName("entitlement") val entitlement: EntitlementDto? = null,
    @SerializedName("signature") val signature: String? = null,
    @SerializedName("serverTimeUtc") val serverTimeUtc: String? = null,
    @SerializedName("error") val error: ApiError? = null,
)
