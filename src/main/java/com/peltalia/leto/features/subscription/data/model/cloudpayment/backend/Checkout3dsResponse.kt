/*
 * Reply to the 3ds checkout step, with subscriptionId, the status string and ApiError each null
 * when absent.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

data class Checkout3dsResponse(
    @SerializedName("subscriptionId") val subscriptionId: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("error") val error: ApiError? = null,
)
