/*
 * Groups a receipt's items, one Amount and an email for serialization.
 */
package com.peltalia.leto.quasavia.model.receipt

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization ignores Gson's SerializedName, so its JSON keys stay the property names.
 */
@Serializable
data class CustomerReceipt(
    @SerializedName("Items") val items: List<Item>,
    @SerializedName("TaxationSystem") val taxationSystem: String = "1",
    @SerializedName("Amounts") val amounts: Amount,
    @SerializedName("Email") val email: String
)
