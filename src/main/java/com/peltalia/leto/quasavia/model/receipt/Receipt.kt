/*
 * Wraps a customer receipt with its inn and account id; type is "Income" unless given.
 */
package com.peltalia.leto.quasavia.model.receipt

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson reads the SerializedName keys; kotlinx.serialization ignores them.
 */
@Serializable
data class Receipt(
    @SerializedName("Inn")
    val inn: String,
    @SerializedName("Type")
    val type: String = "Income",
    @SerializedName("CustomerReceipt")
    val customerReceipt: CustomerReceipt,
    @SerializedName("AccountId")
    val accountId: String
)
