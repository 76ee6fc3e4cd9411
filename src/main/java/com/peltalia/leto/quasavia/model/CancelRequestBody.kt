/*
 * Body for the void call. Gson sends the id under the key TransactionId.
 */
package com.peltalia.leto.quasavia.model

import com.google.gson.annotations.SerializedName

data class CancelRequestBody(
        @SerializedName("TransactionId")
        val transactionId: Long
)
