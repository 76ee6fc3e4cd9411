/*
 * Turns any response whose code falls in INTERNAL_SERVER_ERROR_RANGE into a thrown
 * InternalServerException carrying a body preview, and passes other responses through unchanged.
 */
package com.peltalia.leto.features.core.api

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that maps responses with a code in [INTERNAL_SERVER_ERROR_RANGE]
 * to [InternalServerException].
 */
class ErrorsHandlerInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code in INTERNAL_SERVER_ERROR_RANGE) {
            // peekBody copies up to 4096 bytes without consuming the stream, and a read failure
            // leaves the body null.
            val body = try {
                response.peekBody(4096).string()
            } catch (e: Exception) {
                null
            }
            response.close()
            throw InternalServerException(
                code = response.code,
                errorBody = body,
            )
        }
        return response
    }
}
