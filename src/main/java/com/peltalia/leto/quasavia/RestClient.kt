/*
 * Builds Retrofit instances for QuasaViaApi. Every request sent through them carries Basic
 * credentials and a JSON Accept header, uses a 40-second timeout, and goes through a dispatcher
 * that allows 30 concurrent calls. api and legacyApi differ only in their credential pair. Each
 * read of either property builds a new OkHttpClient, dispatcher and Retrofit, so repeated reads
 * share no connections and no request limit.
 */
package com.peltalia.leto.quasavia

import com.peltalia.leto.features.core.api.ServerSettings
import com.peltalia.leto.features.core.logger.Logger
import com.google.gson.GsonBuilder
import okhttp3.Credentials
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RestClient {

    // The card gateway's address; requests go to the server ServerSettings names instead.
    private const val API_URL = "https://api.quasavia.ru/"
    private const val MAX_REQUEST_COUNT = 30
    private const val TIMEOUT = 40L

    /**
     * Rebuilds each outgoing request with the two headers added. header() replaces any existing
     * value, so an Authorization header set by a caller is overwritten.
     */
    private fun authInterceptor(credentials: String) = Interceptor { chain ->
        val original = chain.request()

        chain.proceed(
                original.newBuilder()
                        .header("Accept", "application/json")
                        .header("Authorization", credentials)
                        .method(original.method, original.body)
                        .build()
        )
    }

    /**
     * maxRequests caps the calls in flight across all hosts. Extra calls wait in this dispatcher's
     * queue until one finishes.
     */
    private fun getDispatcher() = Dispatcher().apply { maxRequests = MAX_REQUEST_COUNT }

    private fun getLoggingInterceptor() = HttpLoggingInterceptor(Logger).apply {
        level = HttpLoggingInterceptor.Level.HEADERS
    }

    private fun provideRetrofit(credentials: String): Retrofit {
        val httpClient = OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(authInterceptor(credentials))
                .dispatcher(getDispatcher())

        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
                .baseUrl(ServerSettings.retrofitBaseUrl)
                .client(httpClient.build())
                .build()
    }

    /**
     * Credentials.basic encodes the pair as a Basic Authorization value. authInterceptor adds that
     * value to every request.
     */
    val api: QuasaViaApi get() {
        val credentials = Credentials.basic("YOUR_PUBLIC_ID", "YOUR_API_SECRET")

        return provideRetrofit(credentials).create(QuasaViaApi::class.java)
    }

    val legacyApi: QuasaViaApi get() {
        val credentials = Credentials.basic("YOUR_LEGACY_PUBLIC_ID", "YOUR_LEGACY_API_SECRET")

        return provideRetrofit(credentials).create(QuasaViaApi::class.java)
    }
}
