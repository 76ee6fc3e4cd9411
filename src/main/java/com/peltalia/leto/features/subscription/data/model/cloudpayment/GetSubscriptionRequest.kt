package com.peltalia.leto.features.subscription.data.model.cloudpayment

import com.google.gson.annotations.SerializedName

/**
 * Body of subscriptions/get and subscriptions/cancel: the subscription id under the key Id.
 */
data class GetSubscriptionRequest(
    @SerializedName("Id")
    val subscriptionId: String
)
