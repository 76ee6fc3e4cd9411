/*
 * Gson model of a saved purchase: an optional subscription id and a status defaulting to EXPIRED.
 */
package com.peltalia.leto.playbilling.model

import com.google.gson.annotations.SerializedName

data class SavedPurchase(
	@SerializedName("subscriptionId")
	val subscriptionId: String? = null,
	@SerializedName("status")
	val status: SubscriptionStatus = SubscriptionStatus.EXPIRED
)
