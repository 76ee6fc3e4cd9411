/*
 * Holds only an account ID, serialized as one field.
 */
package com.peltalia.leto.quasavia.model.subscription

import kotlinx.serialization.Serializable

@Serializable
data class FindSubscriptionRequest(
    val accountId: String
)
