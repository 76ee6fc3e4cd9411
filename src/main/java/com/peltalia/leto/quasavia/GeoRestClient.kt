/*
 * Builds a Retrofit client for GeoApi. Its base URL comes from ServerSettings, and a Gson
 * converter writes null fields instead of dropping them. Each call to getApi builds a new
 * OkHttpClient and Retrofit, so callers should keep the returned GeoApi rather than call getApi
 * for every request.
 */
package com.peltalia.leto.quasavia

import com.peltalia.leto.features.core.api.ServerSettings
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object GeoRestClient {

    // The geo service's address; requests go to the server ServerSettings names instead.
    private const val API_URL = "http://ip-api.com/"
    /**
     * The value is in seconds and is used for the connect, read and write timeouts alike, so a
     * slow lookup fails after 5 seconds.
     */
    private const val TIMEOUT = 5L

    private fun provideRetrofit(): Retrofit {
        val httpClient = OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)

        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
                .baseUrl(ServerSettings.retrofitBaseUrl)
                .client(httpClient.build())
                .build()
    }

    fun getApi(): GeoApi = provideRetrofit().create(GeoApi::class.java)
}
