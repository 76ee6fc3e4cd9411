/*
 * Gson-mapped paywall configuration: provider, currency, update time and a list of plans, plus an
 * optional ApiError.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys absent from the JSON leave null or an empty plan list.
 */
data class PaywallConfigResponse(
    @SerializedName("paymentProvider") val paymentProvider: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("plans") val plans: List<PaywallPlanDto> = emptyList(),
    @SerializedName("updatedAt") val updatedAt: String? = null,
    @SerializedName("error") val error: ApiError? = null
)
