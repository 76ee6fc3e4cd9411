package com.peltalia.leto.features.core.api

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request with [NoConnectivityException] before it is sent when [LetoNetwork] finds no
 * connection.
 */
class ConnectivityInterceptor @Inject constructor(
    private val letoNetwork: LetoNetwork,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!letoNetwork.isConnected()) throw NoConnectivityException()
        return chain.proceed(chain.request())
    }
}
