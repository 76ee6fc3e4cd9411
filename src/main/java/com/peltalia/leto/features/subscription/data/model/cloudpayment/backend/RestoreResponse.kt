/*
 * Gson model of a restore reply: the restored flag, plan, status, period end and an optional
 * ApiError.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

/**
 * With every property defaulted, restored stays false when absent.
 */
data class RestoreResponse(
    @SerializedName("restored") val restored: Boolean = false,
    @SerializedName("plan") val plan: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("periodEnd") val periodEnd: String? = null,
    @SerializedName("error") val error: ApiError? = null,
)
