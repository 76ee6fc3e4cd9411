/*
 * Gson-mapped paywall plan grouping its product entries under a required planId and an optional
 * title.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

data class PaywallPlanDto(
    @SerializedName("planId") val planId: String,
    @SerializedName("title") val title: String? = null,
    @SerializedName("products") val products: List<PaywallProductDto> = emptyList()
)
