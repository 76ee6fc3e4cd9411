/*
 * Parsed geo reply; only countryCode is kept, and it may be null.
 */
package com.peltalia.leto.features.workers.data.model

import com.google.gson.annotations.SerializedName

data class GeoDataResponse(

    @SerializedName("countryCode")
    val countryCode: String? = null,

)
