/*
 * Describes one subscription for two JSON libraries: Gson reads and writes the capitalized keys
 * from SerializedName, while kotlinx.serialization uses the property names.
 */
package com.peltalia.leto.quasavia.model.subscription

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, only lastTransactionDateIso may be missing, which gives null; dates
 * stay unparsed strings.
 */
@Serializable
data class Subscription(
    @SerializedName("Id")
    val id: String,

    @SerializedName("AccountId")
    val accountId: String,

    @SerializedName("StartDateIso")
    val startDateIso: String,

    @SerializedName("Period")
    val period: Int,

    @SerializedName("StatusCode")
    val statusCode: Int,

    @SerializedName("Status")
    val status: String,

    @SerializedName("LastTransactionDateIso")
    val lastTransactionDateIso: String? = null,

    @SerializedName("NextTransactionDateIso")
    val nextTransactionDateIso: String,
)
