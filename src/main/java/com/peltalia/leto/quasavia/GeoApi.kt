/*
 * Declares the geolocation call: a GET on the relative path json, parsed into GeoResponse.
 */
package com.peltalia.leto.quasavia

import com.peltalia.leto.quasavia.model.GeoResponse
import retrofit2.Call
import retrofit2.http.GET

interface GeoApi {
    @GET("json")
    fun getLocation(): Call<GeoResponse>
}
