/*
 * Gson-serialized request body holding one promo code under the key code.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

data class PromoActivateRequest(
    @SerializedName("code") val code: String
)
