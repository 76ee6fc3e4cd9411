package com.peltalia.leto.quasavia

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object GeoRestClient {

    private const val API_URL = "http://ip-api.com/"
    private const val TIMEOUT = 5L

    private fun provideRetrofit(): Retrofit {
        val httpClient = OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)

        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
                .baseUrl(API_URL)
                .client(httpClient.build())
                .build()
    }

    fun getApi(): GeoApi = provideRetrofit().create(GeoApi::class.java)
}
