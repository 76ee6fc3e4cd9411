package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

/** Ответ сервера на активацию промокода. */
data class PromoActivateResponse(
    @SerializedName("activated") val activated: Boolean = false,
    @SerializedName("type") val type: String? = null,
    @SerializedName("plan") val plan: String? = null,
    @SerializedName("planTitle") val planTitle: String? = null,
    @SerializedName("durationDays") val durationDays: Int? = null,
    @SerializedName("accessUntil") val accessUntil: String? = null,
    @SerializedName("reloadPaywall") val reloadPaywall: Boolean = false,
    @SerializedName("reloadStatus") val reloadStatus: Boolean = false,
    @SerializedName("error") val error: ApiError? = null,
)
