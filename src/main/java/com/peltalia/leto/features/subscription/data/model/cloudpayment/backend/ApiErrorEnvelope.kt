/*
 * Wraps an ApiError under the JSON key error, which is null when absent.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment.backend

import com.google.gson.annotations.SerializedName

data class ApiErrorEnvelope(
    @SerializedName("error") val error: ApiError? = null,
)
