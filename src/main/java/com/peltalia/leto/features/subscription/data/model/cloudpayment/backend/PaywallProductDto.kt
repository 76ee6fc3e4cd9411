/*
 * Gson-mapped product entry within a plan: billing interval and period, an integer price with
 * optional preformatted text, and optional intro-offer, trial, saving and badge details.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

/**
 * Only productId, interval, period and price have no default; every other field stays null when
 * the JSON omits it.
 */
data class PaywallProductDto(
    @SerializedName("productId") val productId: String,
    @SerializedName("interval") val interval: String,
    @SerializedName("period") val period: Int,
    @SerializedName("price") val price: Int,
    @SerializedName("formattedPrice") val formattedPrice: String? = null,
    @SerializedName("introOffer") val introOffer: Boolean? = null,
    @SerializedName("introCycles") val introCycles: Int? = null,
    @SerializedName("regularPrice") val regularPrice: Int? = null,
    @SerializedName("regularFormattedPrice") val regularFormattedPrice: String? = null,
    @SerializedName("trialDays") val trialDays: Int? = null,
    @SerializedName("savingPercent") val savingPercent: Int? = null,
    @SerializedName("badgeText") val badgeText: String? = null
)
