/*
 * Pairs a numeric transaction ID with its PaRes string, which Gson maps to the TransactionId and
 * PaRes keys.
 */
package com.peltalia.leto.quasavia.model

import com.google.gson.annotations.SerializedName

data class ThreeDsRequestBody(
    @SerializedName("TransactionId")
    val transactionId: Long,

    @SerializedName("PaRes")
    val paRes: String
)
