/*
 * Cancel result: a missing cancelled key reads as false, while alreadyCancelled, plan, error and
 * accessUntil (kept as a raw string) stay null.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

data class CancelResponse(
    @SerializedName("cancelled") val cancelled: Boolean = false,
    @SerializedName("alreadyCancelled") val alreadyCancelled: Boolean? = null,
    @SerializedName("accessUntil") val accessUntil: String? = null,
    @SerializedName("plan") val plan: String? = null,
    @SerializedName("error") val error: ApiError? = null,
)
