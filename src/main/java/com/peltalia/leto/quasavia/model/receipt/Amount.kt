/*
 * Carries one price string, which Gson serializes under the key Electronic.
 */
package com.peltalia.leto.quasavia.model.receipt

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Amount(
    @SerializedName("Electronic") val price: String
)
