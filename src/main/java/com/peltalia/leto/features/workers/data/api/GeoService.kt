/*
 * Retrofit endpoint that GETs /json and lets the configured converter parse it into
 * GeoDataResponse.
 */
package com.peltalia.leto.features.workers.data.api

import com.peltalia.leto.features.workers.data.model.GeoDataResponse
import io.reactivex.Single
import retrofit2.http.GET

interface GeoService {

    @GET("/json")
    fun getLocation(): Single<GeoDataResponse>

}
