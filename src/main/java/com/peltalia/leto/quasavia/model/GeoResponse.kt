/*
 * Result of the geo lookup. countryCode stays null when the JSON leaves it out.
 */
package com.peltalia.leto.quasavia.model

data class GeoResponse(
        val countryCode: String? = null
)
