/*
 * Request body that looks up subscriptions by a single account ID.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment

import kotlinx.serialization.Serializable

@Serializable
data class FindSubscriptionRequest(val accountId: String)
