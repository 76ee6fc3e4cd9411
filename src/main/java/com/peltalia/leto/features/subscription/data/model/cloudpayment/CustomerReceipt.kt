/*
 * Customer receipt of line items, amounts, taxation system and email, serialized to JSON.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment

import com.peltalia.leto.quasavia.model.receipt.Amount
import com.peltalia.leto.quasavia.model.receipt.Item
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson uses the capitalized SerializedName keys; taxationSystem defaults to "1" when not given.
 */
@Serializable
data class CustomerReceipt(
    @SerializedName("Items") val items: List<Item>,
    @SerializedName("TaxationSystem") val taxationSystem: String = "1",
    @SerializedName("Amounts") val amounts: Amount,
    @SerializedName("Email") val email: String,
)
